/*
 * Stand-in for PRDownloader's OnDownloadListener (not served by any registry).
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
