/*
 * Read-only holder for a channel or playlist row; title, description and img come from keys of the
 * same spelling, and channelId comes from channel_id through SerializedName.
 */
package sale.mydream786.Model.YoutubePlayListsResponse;

import com.google.gson.annotations.SerializedName;

/**
 * A channel or playlist: {"title", "description", "img", "channel_id"}.
 */
public class ChannelsList {
    private String title;
    private String description;
    private String img;
    @SerializedName("channel_id")
    private String channelId;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public String getChannelId() {
        return channelId;
    }
}
