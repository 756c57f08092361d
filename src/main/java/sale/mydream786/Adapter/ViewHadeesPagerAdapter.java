/*
 * Builds ViewPager pages that each show one image from a list of URLs, loaded by Picasso with a
 * progress view that is hidden once the image arrives. instantiateItem inflates a new page, adds
 * it to the pager and returns the page view itself as its key, which isViewFromObject checks by
 * identity and destroyItem removes. The number of pages is the size of the URL list. The adapter
 * saves no state of its own.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mydream786.ringtones.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewHadeesPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so getCount follows the caller's list.
     */
    ArrayList<String> pageImageUrls;
    Context act;

    public ViewHadeesPagerAdapter(Context act, ArrayList<String> pageImageUrls) {
        this.act = act;
        this.pageImageUrls = pageImageUrls;
    }

    /**
     * Overwritten by each instantiateItem call, so it refers to the most recently built page, not
     * necessarily the one on screen.
     */
    View layout;

    @Override
    public int getCount() {
        return pageImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the inflated layout itself as the page's key.
        return view == object;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * A new layout is inflated for every page, so settings such as the enlarged text size never
     * carry over to another page.
     */
    @Override
    public Object instantiateItem(View container, int position) {


        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.layout_full_name_adapter, null);

        TextView textViewHelp = layout.findViewById(R.id.imageViewHelp);
        // Only the page at index 84 gets its help text set to 50sp; every other page keeps the
        // size from the layout.
        if (position == 84){
            textViewHelp.setTextSize(50);
        }


        TextView textViewName = layout.findViewById(R.id.textViewName);

        // The asset font goes to the name view only on API levels up to HONEYCOMB_MR2.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface myNewTypeFace = Typeface.createFromAsset(act.getAssets(), "fonts/me_quran_volt_newmet.ttf");
            textViewName.setTypeface(myNewTypeFace);
        }


        final ImageView pageImage = layout.findViewById(R.id.textViewMeaning);

        try {
            // A load starts only when the list is non-null and the position holds a non-null,
            // non-empty URL; otherwise the progress view and the image keep their state from the
            // inflated layout.
            if (pageImageUrls != null && pageImageUrls.size()>0 && position < pageImageUrls.size() && pageImageUrls.get(position)!=null && !pageImageUrls.get(position).isEmpty()){
                final LinearLayout progressBar = layout.findViewById(R.id.progress);
                final TextView tv_connection = layout.findViewById(R.id.tv_connection);
                // On success the progress view is hidden and the image shown; on error only the
                // connection message is made visible, and the progress view stays as it was.
                Picasso.get()
                        .load(pageImageUrls.get(position))
                        .into(pageImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                                pageImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {
                                tv_connection.setVisibility(View.VISIBLE);
                            }

                        });
            }
        }catch (Exception e){

        }

        ((ViewPager) container).addView(layout, 0);
        // The page has already been added at index 0 of the pager before it is returned as its own
        // key.
        return layout;
    }


    @Override
    public Parcelable saveState() {
        // Returning null means nothing is saved, so after a restore the pages are rebuilt from the
        // URL list.
        return null;
    }
}
