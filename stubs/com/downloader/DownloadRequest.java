/*
 * Stand-in for PRDownloader's download request (not served by any registry): downloads url into
 * dirPath/fileName on a thread of its own, carrying on from the bytes already written when
 * resumed. The listeners are called on the main thread.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final long PROGRESS_INTERVAL_MS = 100;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private int downloadId;
    volatile Status status = Status.UNKNOWN;
    private volatile int runs;
    private Thread worker;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        // Ids come from a counter here, so starting the same URL and file twice gives two ids.
        // PRDownloader derives the id from the URL, folder and file name.
        downloadId = NEXT_ID.getAndIncrement();
        PRDownloader.REQUESTS.put(downloadId, this);
        file.delete();
        run();
        return downloadId;
    }

    void pause() {
        if (status == Status.RUNNING) {
            status = Status.PAUSED;
        }
    }

    void resume() {
        if (status == Status.PAUSED) {
            run();
        }
    }

    void cancel() {
        boolean running = status == Status.RUNNING;
        status = Status.CANCELLED;
        PRDownloader.REQUESTS.remove(downloadId);
        if (!running) {
            // A paused download's run stops without a word, and the file is taken away here.
            runs++;
            cancelled();
        }
    }

    /**
     * Each run writes after the one before it has stopped, and a run that a newer one replaced
     * stops without a word.
     */
    private void run() {
        status = Status.RUNNING;
        int run = ++runs;
        Thread previous = worker;
        worker = new Thread(() -> download(previous, run), "download-" + downloadId);
        worker.start();
    }

    private void download(Thread previous, int run) {
        post(() -> { if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume(); });
        try {
            if (previous != null) previous.join();
            file.getParentFile().mkdirs();
            long written = file.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (written > 0) {
                connection.setRequestProperty("Range", "bytes=" + written + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long total = (append ? written : 0) + connection.getContentLengthLong();
            long current = append ? written : 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                int read;
                long reported = 0;
                while (status == Status.RUNNING && run == runs && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // Progress goes to the main thread every PROGRESS_INTERVAL_MS and at the end.
                    if (current == total || System.currentTimeMillis() - reported >= PROGRESS_INTERVAL_MS) {
                        reported = System.currentTimeMillis();
                        Progress progress = new Progress(current, total);
                        post(() -> { if (onProgressListener != null) onProgressListener.onProgress(progress); });
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (run != runs) {
                return;
            } else if (status == Status.PAUSED) {
                post(() -> { if (onPauseListener != null) onPauseListener.onPause(); });
            } else if (status == Status.CANCELLED) {
                cancelled();
            } else {
                status = Status.COMPLETED;
                PRDownloader.REQUESTS.remove(downloadId);
                post(onDownloadListener::onDownloadComplete);
            }
        } catch (Exception e) {
            if (run != runs) {
                return;
            } else if (status == Status.CANCELLED) {
                cancelled();
                return;
            }
            status = Status.FAILED;
            PRDownloader.REQUESTS.remove(downloadId);
            post(() -> onDownloadListener.onError(new Error()));
        }
    }

    private void cancelled() {
        file.delete();
        post(() -> { if (onCancelListener != null) onCancelListener.onCancel(); });
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }
}
