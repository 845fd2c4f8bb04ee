/*
 * Sends one translation request: the URL is built on the caller's thread, a new thread fetches and
 * parses the JSON reply, and the outcome is posted back to the main thread, where it is dropped if
 * the owner fragment is no longer added.
 */
package com.brarotro.trans.insfeguht.util.translate;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brarotro.trans.insfeguht.App;
import com.brarotro.trans.insfeguht.util.CacheHelper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import zvaftdug.com.qohmc.R;

public class TranslateApi {
    public static void translate(Fragment owner, String text, String from, String to, TranslateCallback callback) {
        // Call while owner is attached, since getString reads its resources; all three parameters
        // are URL-encoded as UTF-8.
        String url = owner.getString(R.string.translate_url) + "?q=" + URLEncoder.encode(text, StandardCharsets.UTF_8)
                + "&from=" + URLEncoder.encode(from, StandardCharsets.UTF_8) + "&to=" + URLEncoder.encode(to, StandardCharsets.UTF_8);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Slot 0 is the result, slot 1 the error; an array lets the lambda write to it.
            String[] reply = new String[2];
            try (InputStream in = new URL(url).openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                reply[0] = json.optString("result", null);
                reply[1] = json.optString("error", "翻译失败");
            } catch (Exception e) {
                reply[1] = "网络错误：" + e.getMessage();
            }
            main.post(() -> {
                if (!owner.isAdded()) return;
                if (reply[0] == null) {
                    callback.onError(reply[1]);
                    return;
                }
                CacheHelper cache = new CacheHelper(App.getInstance(), "sp");
                // The counter defaults to 1, so the first success stores 2.
                cache.putInt("times", cache.getInt("times", 1) + 1);
                callback.onSuccess(reply[0]);
            });
        }).start();
    }
}
