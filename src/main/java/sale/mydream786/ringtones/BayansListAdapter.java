/*
 * Supplies list rows for BayanList entries, each showing the entry's name over a background colour
 * picked from its position. getView reuses recycled rows, and a ViewHolder stored as the row's tag
 * keeps the row's views, so findViewById runs only when a row is first inflated.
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

import sale.mydream786.Model.BayansListResponse.BayanList;

public class BayansListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    Context context;
    ArrayList<BayanList> listenModelArrayList;


    public BayansListAdapter(Context mainActivity, ArrayList<BayanList> listenModelArrayList) {

        context = mainActivity;
        this.listenModelArrayList = listenModelArrayList;

        // Fetched once here and reused for every new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listenModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position gives a null item and id 0, so callers must read listenModelArrayList
        // directly.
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

        // A non-null convertView was made by this method earlier, so its tag already holds a
        // ViewHolder.
        if (convertView == null) {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied.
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

        // The colour string comes from ParentActivity.getColorCode for this position and the list
        // size; Color.parseColor throws if the string is in a format it can't read.
        holder.ly_bg.setBackgroundColor(Color.parseColor(ParentActivity.getColorCode(position, listenModelArrayList.size())));
        // String concatenation turns a null name into the text "null" instead of failing.
        holder.tv_counter.setText("" + listenModelArrayList.get(position).getName());

        // The bundled font is set only on API 13 and below, and it is loaded from assets on each
        // call there.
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
     * Holds the row's views; getView sets only tv_counter and ly_bg, so the others keep their
     * layout defaults.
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
