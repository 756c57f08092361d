/*
 * Stand-in for PRDownloader's Error (not served by any registry): a download that failed.
 */
package com.downloader;

public class Error {
}
