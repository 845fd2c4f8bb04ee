/*
 * Called on the main thread, only while the owner fragment stays added.
 */
package com.brarotro.trans.insfeguht.util.translate;

public interface TranslateCallback {
    void onSuccess(String result);

    void onError(String msg);
}
