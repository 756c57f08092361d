/*
 * Read-only holder for one thumbnail's image address, filled from url.
 */
package sale.mydream786.Model.YoutubePlaylistResponse;

/**
 * One thumbnail: {"url": "..."}.
 */
public class Thumbnail {
    private String url;

    public String getUrl() {
        return url;
    }
}
