/*
 * Shows one thumbnail per ChannelsList entry. Tapping it opens YoutubeQuranPlayer with that
 * entry's channel id passed under the "video_id" extra.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mydream786.ringtones.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sale.mydream786.Model.YoutubePlayListsResponse.ChannelsList;
import sale.mydream786.ringtones.YoutubeQuranPlayer;

public class LiveVideoAdapter extends BaseAdapter {
    Context context;
    ArrayList<ChannelsList> listResponse;
    public LayoutInflater inflater;

    public LiveVideoAdapter(Context context, ArrayList<ChannelsList> listResponse) {
        this.context = context;
        this.listResponse = listResponse;
        // The inflater is fetched once here and used for every row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listResponse.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each returned
        // view gets its own image load and click listener.
        View view = inflater.inflate(R.layout.video_lectures_item, null);

        ImageView img_video_lectures = view.findViewById(R.id.img_video_lectures);

        // Picasso loads the image URL from getImg into the thumbnail, showing the wait drawable
        // both while loading and if the load fails.
        Picasso.get().load(listResponse.get(position).getImg()).placeholder(R.drawable.wait).error(R.drawable.wait).into(img_video_lectures);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the context the adapter was built with.
                Intent intent = new Intent(context, YoutubeQuranPlayer.class);
                // The receiving screen reads the channel id under the "video_id" key.
                intent.putExtra("video_id", listResponse.get(position).getChannelId());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
