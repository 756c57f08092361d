/*
 * Stand-in for PRDownloader (not served by any registry): starts, pauses, resumes and cancels
 * HTTP downloads by the id that start() gave.
 */
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PRDownloader {
    static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();

    /**
     * Returns the request itself, whereas PRDownloader returns a DownloadRequestBuilder whose
     * build() makes the request.
     */
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    public static void pause(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.resume();
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.cancel();
    }
}
