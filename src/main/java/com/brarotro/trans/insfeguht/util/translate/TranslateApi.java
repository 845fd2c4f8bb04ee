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
        String url = owner.getString(R.string.translate_url) + "?q=" + URLEncoder.encode(text, StandardCharsets.UTF_8)
                + "&from=" + URLEncoder.encode(from, StandardCharsets.UTF_8) + "&to=" + URLEncoder.encode(to, StandardCharsets.UTF_8);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result = null;
            String error;
            try (InputStream in = new URL(url).openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                result = json.optString("result", null);
                error = json.optString("error", "翻译失败");
            } catch (Exception e) {
                error = "网络错误：" + e.getMessage();
            }
            String translation = result;
            String message = error;
            main.post(() -> {
                if (!owner.isAdded()) return;
                if (translation == null) {
                    callback.onError(message);
                    return;
                }
                CacheHelper cache = new CacheHelper(App.getInstance(), "sp");
                cache.putInt("times", cache.getInt("times", 1) + 1);
                callback.onSuccess(translation);
            });
        }).start();
    }
}
