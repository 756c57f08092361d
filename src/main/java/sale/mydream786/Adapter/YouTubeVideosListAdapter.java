/*
 * Fills rows of the videos_list_items layout from YouTube playlist items, showing each item's
 * snippet title, description and a thumbnail. Rows are recycled through a ViewHolder kept in the
 * view tag. The thumbnail prefers the medium size, falls back to the default size, and otherwise
 * shows a local placeholder. Any exception while choosing or loading the image also ends in the
 * placeholder.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mydream786.ringtones.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sale.mydream786.Model.YoutubePlaylistResponse.Item;

public class YouTubeVideosListAdapter extends BaseAdapter {

    Context context;
    /**
     * A reference to the caller's list; its size is read on every getCount call.
     */
    ArrayList<Item> snippetArrayList;

    public LayoutInflater inflater = null;


    public YouTubeVideosListAdapter(Context context, ArrayList<Item> snippetArrayList) {
        this.context = context;
        this.snippetArrayList = snippetArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return snippetArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for every position, so callers index their own list for the Item.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Only a row that is not being recycled is inflated and given a ViewHolder; a reused row
        // returns its holder from the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.videos_list_items, null);
            viewHolder = new ViewHolder();
            viewHolder.videoicon = convertView.findViewById(R.id.img_videos_listview);
            viewHolder.videoTitle = convertView.findViewById(R.id.tv_VideoTitle);
            viewHolder.videoDescription = convertView.findViewById(R.id.tv_videos_description);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The snippet is read outside the try block, so an item with a null snippet throws here
        // rather than falling back.
        viewHolder.videoTitle.setText(snippetArrayList.get(position).getSnippet().getTitle());


        try {
            // Medium is tried first: an item whose thumbnails have no medium entry but a default
            // one goes to the second branch and loads the default URL.
            if (snippetArrayList.get(position).getSnippet().getThumbnails() != null &&
                    snippetArrayList.get(position).getSnippet().getThumbnails().getMedium() != null) {
                String url = snippetArrayList.get(position).getSnippet().getThumbnails().getMedium().getUrl();
                // The placeholder is shown while the image downloads and again if it fails; into
                // also replaces any request still pending for this recycled ImageView.
                Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(viewHolder.videoicon);


            } else if (snippetArrayList.get(position).getSnippet().getThumbnails() != null &&
                    snippetArrayList.get(position).getSnippet().getThumbnails().getDefault() != null) {
                String url = snippetArrayList.get(position).getSnippet().getThumbnails().getDefault().getUrl();
                Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(viewHolder.videoicon);
            } else {
                // A load still pending for the item this row showed before must not land here.
                Picasso.get().cancelRequest(viewHolder.videoicon);
                // Reached when the item has no thumbnails object or neither the medium nor the
                // default size.
                viewHolder.videoicon.setImageResource(R.drawable.placeholder);
            }

        } catch (Exception e) {
            // Any exception thrown while reading the thumbnails or starting a load leaves the
            // placeholder in the image view.
            viewHolder.videoicon.setImageResource(R.drawable.placeholder);
        }

        // Set on every call so a recycled row never keeps the previous item's description.
        viewHolder.videoDescription.setText(snippetArrayList.get(position).getSnippet().getDescription());


        return convertView;
    }


    /**
     * Holds the row's child views so recycling skips the findViewById lookups.
     */
    class ViewHolder {
        TextView videoTitle, videoDescription;
        ImageView videoicon;
    }


}
