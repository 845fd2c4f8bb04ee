/*
 * Offers text to other apps through the system chooser as a text/plain ACTION_SEND intent.
 */
package com.brarotro.trans.insfeguht.util;

import android.app.Activity;
import android.content.Intent;

public class ShareUtil {
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
