/*
 * Answers /translate by mapping each whitespace-separated word through a six-language table,
 * leaving unknown words unchanged and returning a JSON result or error string. With from=auto, the
 * language matching the most words becomes the source, ties going to the earlier one and no
 * matches to English. /audio/ returns same-named files from stubs/server.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the translation service (word by word over a small table) and the clips' host.
 * From the project root: java stubs/server/StubServer.java PORT
 */
public class StubServer {
    static final List<String> LANGS = List.of("en", "zh", "ja", "ko", "fr", "de");
    static final String[] WORDS = {"hello 你好 こんにちは 안녕하세요 bonjour hallo", "good 好 良い 좋은 bon gut",
            "morning 早上 朝 아침 matin Morgen", "thanks 谢谢 ありがとう 감사합니다 merci danke",
            "friend 朋友 友達 친구 ami Freund", "book 书 本 책 livre Buch"};

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/translate", ex -> {
            Map<String, String> q = new HashMap<>();
            for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            reply(ex, HttpURLConnection.HTTP_OK, translate(q.getOrDefault("q", ""), q.get("from"), q.get("to")).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/audio/", ex -> {
            Path file = Path.of("stubs/server", Path.of(ex.getRequestURI().getPath()).getFileName().toString());
            reply(ex, Files.isRegularFile(file) ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0]);
        });
        server.start();
        return server;
    }

    static String translate(String text, String from, String to) {
        if (text.isBlank()) return "{\"error\": \"empty text\"}";
        String[] words = text.trim().split("\\s+");
        int source = LANGS.indexOf(from), target = LANGS.indexOf(to), hits = 0;
        for (int lang = 0; "auto".equals(from) && lang < LANGS.size(); lang++) {
            int n = 0;
            for (String w : words) n += lookup(w, lang, lang) != null ? 1 : 0;
            if (n > hits || lang == 0) source = lang;
            hits = Math.max(n, hits);
        }
        if (source < 0 || target < 0) return "{\"error\": \"unsupported language\"}";
        StringBuilder out = new StringBuilder();
        for (String w : words) {
            String t = lookup(w, source, target);
            out.append(out.length() > 0 ? " " : "").append(t != null ? t : w);
        }
        return "{\"result\": \"" + out.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    static String lookup(String word, int source, int target) {
        for (String row : WORDS) {
            String[] cells = row.split(" ");
            if (cells[source].equalsIgnoreCase(word)) return cells[target];
        }
        return null;
    }

    static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
