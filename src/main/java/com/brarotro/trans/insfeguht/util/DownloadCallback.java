/*
 * Outcome of DownloadManager.download, always delivered on the main thread.
 */
package com.brarotro.trans.insfeguht.util;

public interface DownloadCallback {
    void onSuccess(String path);

    void onFailure();
}
