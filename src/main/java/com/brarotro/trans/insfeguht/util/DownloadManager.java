/*
 * Single-instance downloader: each call starts a thread that fetches the URL over HTTP, copies the
 * body into the public Downloads folder, and posts onSuccess with the file path, or onFailure, to
 * the main thread.
 */
package com.brarotro.trans.insfeguht.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public enum DownloadManager {
    INSTANCE;

    public void download(Context context, String url, String title, DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The name is the title plus the URL's suffix from its last dot: title 你好 Hello with
            // .../hello.wav gives 你好 Hello.wav.
            File file = new File(dir, title + url.substring(url.lastIndexOf('.')));
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Any status but 200 fails before the folder or the file is created.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException();
                dir.mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
                main.post(() -> callback.onSuccess(file.getAbsolutePath()));
            } catch (IOException e) {
                main.post(callback::onFailure);
            }
        }).start();
    }
}
