/*
 * Stand-in for the JcPlayer library's JcAudio (not served by any registry): one playlist entry,
 * played from a URL or from a file on the device.
 */
package com.example.jean.jcplayer.model;

import java.io.File;

public class JcAudio {
    private final String title;
    private final String path;
    private final boolean fromFile;

    private JcAudio(String title, String path, boolean fromFile) {
        this.title = title;
        this.path = path;
        this.fromFile = fromFile;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url, false);
    }

    public static JcAudio createFromFilePath(String title, String filePath) {
        return new JcAudio(title, filePath, true);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    /**
     * A file entry can play when its file exists, a URL entry when it is an http(s) address.
     */
    public boolean isPlayable() {
        return path != null && (fromFile ? new File(path).isFile() : path.matches("(?i)https?://.+"));
    }
}
