/*
 * Binds ChannelsList entries to rows of the videos_list_items layout, each showing a title, a
 * description and a thumbnail that Picasso fetches from getImg. Rows are recycled through a
 * ViewHolder saved in the view tag, so only a newly inflated row runs the findViewById lookups.
 * Text and image are set again on every getView call, so a reused row shows only the current item.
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

import sale.mydream786.Model.YoutubePlayListsResponse.ChannelsList;

public class VideoPlayListAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference; getCount reads its size on every call.
     */
    ArrayList<ChannelsList> snippetArrayList;

    public LayoutInflater inflater = null;


    public VideoPlayListAdapter(Context context, ArrayList<ChannelsList> snippetArrayList) {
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
        // No item object is exposed: each position returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView gets a fresh row and ViewHolder; otherwise the cached holder is taken
        // from the tag.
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

        viewHolder.videoTitle.setText(snippetArrayList.get(position).getTitle());

        // Picasso's into on a reused ImageView replaces any request still pending for it, so a
        // late download for the row's previous item cannot overwrite this one. With no placeholder
        // set, the old image stays visible until the new one arrives.
        Picasso.get()
                .load(snippetArrayList.get(position).getImg())
                .into(viewHolder.videoicon);


        viewHolder.videoDescription.setText(snippetArrayList.get(position).getDescription());


        return convertView;
    }


    /**
     * Caches the row's child views so recycled rows avoid repeated lookups.
     */
    class ViewHolder {
        TextView videoTitle, videoDescription;
        ImageView videoicon;
    }


}
