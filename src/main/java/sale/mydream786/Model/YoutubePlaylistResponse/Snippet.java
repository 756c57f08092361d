/*
 * Read-only holder nested in each Item; Gson fills all three fields from keys of the same
 * spelling, and any absent key leaves its field null.
 */
package sale.mydream786.Model.YoutubePlaylistResponse;

/**
 * A video's title, description and thumbnails.
 */
public class Snippet {
    private String title;
    private String description;
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
