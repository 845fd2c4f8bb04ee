/*
 * Reports a translation error as a short toast on the application context.
 */
package com.brarotro.trans.insfeguht.util.translate;

import android.widget.Toast;

import com.brarotro.trans.insfeguht.App;

public class TranslateResultHelper {
    public static void handleError(TranslateCallback callback, String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
