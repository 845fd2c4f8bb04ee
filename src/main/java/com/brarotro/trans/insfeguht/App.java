/*
 * Application subclass that publishes itself through a static getter in onCreate and starts
 * LitePal there; copyText puts plain text on the clipboard and confirms with a short toast.
 */
package com.brarotro.trans.insfeguht;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }

    public void copyText(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }
}
