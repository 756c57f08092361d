/*
 * Stand-in for PRDownloader's Status (not served by any registry): where a download stands.
 */
package com.downloader;

public enum Status {
    RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
