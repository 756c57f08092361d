/*
 * Read-only holder for two thumbnail sizes; default is a Java keyword, so SerializedName maps that
 * key onto _default, and an absent size stays null.
 */
package sale.mydream786.Model.YoutubePlaylistResponse;

import com.google.gson.annotations.SerializedName;

/**
 * A video's thumbnails by size: {"default": {...}, "medium": {...}}.
 */
public class Thumbnails {
    @SerializedName("default")
    private Thumbnail _default;
    private Thumbnail medium;

    public Thumbnail getDefault() {
        return _default;
    }

    public Thumbnail getMedium() {
        return medium;
    }
}
