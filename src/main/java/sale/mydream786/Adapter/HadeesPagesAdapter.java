/*
 * Shows one row per SahihBukhariVol1 entry, labelled only by its page number over a background
 * colour chosen by position and list size. Rows are reused through a ViewHolder in the view tag.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mydream786.ringtones.R;

import java.util.ArrayList;

import sale.mydream786.Model.AhadeesBooksResponse.SahihBukhariVol1;
import sale.mydream786.ringtones.ParentActivity;

public class HadeesPagesAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The field is static and each constructor overwrites it, so every instance, and any code
     * reading it through the class, sees the list given to the most recently built adapter.
     */
    public static ArrayList<SahihBukhariVol1> pagesArrayList;

    public HadeesPagesAdapter(Context context, ArrayList<SahihBukhariVol1> pagesArrayList) {
        this.context = context;
        this.pagesArrayList = pagesArrayList;
        // LayoutInflater.from gives the same inflater as asking the context for its layout
        // inflater service.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from the shared static list, so building another adapter changes this
        // one's row count too.
        return pagesArrayList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reading_listview_items, null);

            holder = new ViewHolder();

            holder.tv_reciter = convertView.findViewById(R.id.tv_reciter);
            holder.ly_bg = convertView.findViewById(R.id.ly_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label comes from the position alone, for example "Page No. 1" for position 0; the
        // page object itself is not read.
        holder.tv_reciter.setText("Page No. " + (position + 1));
        // getColorCode must return a string Color.parseColor accepts, or parseColor throws
        // IllegalArgumentException.
        holder.ly_bg.setBackgroundColor(Color.parseColor(ParentActivity.getColorCode(position, pagesArrayList.size())));
        return convertView;
    }

    class ViewHolder {
        public TextView tv_reciter;
        public RelativeLayout ly_bg;
    }
}
