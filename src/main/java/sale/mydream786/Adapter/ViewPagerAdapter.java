/*
 * Supplies ViewPager pages that each show one wallpaper image, loaded by Picasso from the link of
 * a Content item. instantiateItem inflates a page, starts the image load, adds the page to the
 * pager and returns the view as its key. destroyItem removes that same view, and isViewFromObject
 * matches pages by identity.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mydream786.ringtones.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sale.mydream786.Model.WallpapersListResponse.Content;

public class ViewPagerAdapter extends PagerAdapter {

    Context activity;

    ArrayList<Content> imageArray;

    /**
     * Like setWallpaper, reassigned on every instantiateItem, so both point at the views of the
     * last page built.
     */
    ImageView img;

    Button setWallpaper, downloadWallpaper;

    public ViewPagerAdapter(Context activity, ArrayList<Content> imageArray) {
        this.imageArray = imageArray;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imageArray.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view that instantiateItem returned for that page.
        return view == object;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_pager_adapter, null);

        img = layout.findViewById(R.id.imageViewPager);

        setWallpaper = layout.findViewById(R.id.buttonSetWallpaper);


        // A position outside the list throws IndexOutOfBoundsException here.
        String imageUrl = imageArray.get(position).getLink();

        // A null or empty link skips the load and leaves the image view as inflated.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            try {
                Picasso.get()
                        .load(imageUrl)
                        .into(img);
            } catch (Exception e) {
                // An exception thrown while starting the load is only printed, and the page is
                // still added without an image.
                e.printStackTrace();
            }
        }


        ((ViewPager) container).addView(layout, 0);
        return layout;
    }


    @Override
    public Parcelable saveState() {
        // Null: the adapter keeps no state across a save and restore.
        return null;
    }
}
