/*
 * Supplies list rows for ONLINEMP3 categories, each showing the category name over a background
 * colour chosen by position. Rows use the same row_naat_khuwan layout as BayansListAdapter, and
 * recycled rows keep their views in a ViewHolder stored in the view tag, so lookups happen only
 * once per inflated row.
 */
package sale.mydream786.ringtones;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mydream786.ringtones.R;

import java.util.ArrayList;

import sale.mydream786.Model.CategoriesResponse.ONLINEMP3;

public class CategoriesAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    Context context;
    ArrayList<ONLINEMP3> listenModelArrayList;


    public CategoriesAdapter(Context mainActivity, ArrayList<ONLINEMP3> naatDetailArrayList) {

        context = mainActivity;
        this.listenModelArrayList = naatDetailArrayList;

        // The inflater is looked up once and used for every row built later.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listenModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and, in getItemId, 0 for every position; callers read listenModelArrayList
        // themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        View rowView = convertView;

        // A recycled row came from this method, so its tag is the ViewHolder made for it.
        if (convertView == null) {
            // No parent is passed, so the root element's XML layout parameters are dropped.
            rowView = inflater.inflate(R.layout.row_naat_khuwan, null);

            holder = new ViewHolder();
            holder.textViewSurahName = rowView.findViewById(R.id.textViewSurahName);
            holder.tv_counter = rowView.findViewById(R.id.tv_counter);
            holder.play = rowView.findViewById(R.id.play);
            holder.resume = rowView.findViewById(R.id.resume);
            holder.image = rowView.findViewById(R.id.image);
            holder.settings = rowView.findViewById(R.id.settings);
            holder.textViewSurahName_ar = rowView.findViewById(R.id.textViewSurahName_ar);
            holder.ly_bg = rowView.findViewById(R.id.ly_bg);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Background colour from ParentActivity.getColorCode given the position and item count;
        // Color.parseColor throws IllegalArgumentException if the string can't be parsed.
        holder.ly_bg.setBackgroundColor(Color.parseColor(ParentActivity.getColorCode(position, listenModelArrayList.size())));
        // Concatenating with "" shows a null category name as the text "null".
        holder.tv_counter.setText("" + listenModelArrayList.get(position).getCategoryName());

        // Only devices on API 13 or lower get the bundled font, read from assets again on each
        // getView call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(),
                    "fonts/me_quran_volt_newmet.ttf");
            holder.tv_counter.setTypeface(tf);
            holder.textViewSurahName.setTypeface(tf);
            holder.textViewSurahName_ar.setTypeface(tf);

        }


        return rowView;
    }

    /**
     * Caches the row's views; only ly_bg and tv_counter are changed per position.
     */
    class ViewHolder {
        public TextView textViewSurahName;
        public TextView tv_counter;
        public ImageView play;
        public ImageView resume;
        public ImageView image;
        public ImageView settings;
        public TextView textViewSurahName_ar;
        public RelativeLayout ly_bg;


    }


}
