/*
 * Read-only holder for a wallpaper's image address, filled from link.
 */
package sale.mydream786.Model.WallpapersListResponse;

/**
 * One wallpaper: {"link": "..."}.
 */
public class Content {
    private String link;

    public String getLink() {
        return link;
    }
}
