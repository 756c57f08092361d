/*
 * Supplies grid or list cells that each show one wallpaper, loaded by Picasso from the link of a
 * Content item. getView always inflates a new wallpaper_loader_items view instead of reusing
 * convertView, then starts the image load if a link is present.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mydream786.ringtones.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sale.mydream786.Model.WallpapersListResponse.Content;

public class WallpaperLoaderAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list, read live by getCount and getView.
     */
    ArrayList<Content> images;

    public LayoutInflater inflater = null;

    public WallpaperLoaderAdapter(Context context, ArrayList<Content> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // Each position returns null, so callers read the Content items from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The passed convertView is replaced by a new view, so no cell is reused and no earlier
        // Picasso request can target it, at the cost of inflating the layout on every call.
        convertView = inflater.inflate(R.layout.wallpaper_loader_items, null);

        ImageView wallpaper = convertView.findViewById(R.id.imageViewWallpaper);

        String link = images.get(position).getLink();

        // A null or empty link leaves the image view in its inflated state.
        if (link != null && !link.isEmpty()) {
            Picasso.get()
                    .load(link)
                    .into(wallpaper);
        }


        return convertView;
    }
}
