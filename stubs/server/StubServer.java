package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the translation service and the clips' file host: GET /translate?q=&from=&to= answers
 * {"result": ...} or {"error": ...} word by word over a small table; GET /audio/NAME serves stubs/server/NAME.
 * Run from the project root: java stubs/server/StubServer.java PORT
 */
public class StubServer {
    static final List<String> LANGS = List.of("en", "zh", "ja", "ko", "fr", "de");
    static final String[][] WORDS = {
            {"hello", "你好", "こんにちは", "안녕하세요", "bonjour", "hallo"},
            {"good", "好", "良い", "좋은", "bon", "gut"},
            {"morning", "早上", "朝", "아침", "matin", "Morgen"},
            {"thanks", "谢谢", "ありがとう", "감사합니다", "merci", "danke"},
            {"friend", "朋友", "友達", "친구", "ami", "Freund"},
            {"book", "书", "本", "책", "livre", "Buch"}};

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/translate", ex -> {
            Map<String, String> q = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            reply(ex, 200, translate(q.getOrDefault("q", ""), q.get("from"), q.get("to")).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/audio/", ex -> {
            Path file = Path.of("stubs/server", Path.of(ex.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) reply(ex, 200, Files.readAllBytes(file));
            else reply(ex, 404, new byte[0]);
        });
        server.start();
        return server;
    }

    static String translate(String text, String from, String to) {
        if (text.isBlank()) return "{\"error\": \"empty text\"}";
        String[] words = text.trim().split("\\s+");
        int target = LANGS.indexOf(to);
        int source = "auto".equals(from) ? detect(words) : LANGS.indexOf(from);
        if (source < 0 || target < 0) return "{\"error\": \"unsupported language\"}";
        StringBuilder out = new StringBuilder();
        for (String w : words) {
            String t = w;
            for (String[] row : WORDS) if (row[source].equalsIgnoreCase(w)) t = row[target];
            out.append(out.length() > 0 ? " " : "").append(t);
        }
        return "{\"result\": \"" + out.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    static int detect(String[] words) {
        int best = 0, bestHits = 0;
        for (int lang = 0; lang < LANGS.size(); lang++) {
            int hits = 0;
            for (String w : words) for (String[] row : WORDS) if (row[lang].equalsIgnoreCase(w)) hits++;
            if (hits > bestHits) {
                best = lang;
                bestHits = hits;
            }
        }
        return best;
    }

    static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
