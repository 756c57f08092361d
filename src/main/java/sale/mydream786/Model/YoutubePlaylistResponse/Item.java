package sale.mydream786.Model.YoutubePlaylistResponse;

/**
 * One video of a playlist: {"snippet": {...}}.
 */
public class Item {
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }
}
