/*
 * Renders a list of strings as numbered rows with position-based background colors, using the
 * row_start_activity layout. A ViewHolder stored as the view tag lets recycled rows skip the
 * findViewById lookups. For each position getView writes the string, its one-based number, and a
 * color from ParentActivity.getColorCode, which takes the position and the list size.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mydream786.ringtones.R;

import java.util.ArrayList;

import sale.mydream786.ringtones.ParentActivity;

public class StartActivityAdapter extends BaseAdapter {

    Context context;
    /**
     * A reference to the caller's list, so later edits to it change what getCount and getView
     * report.
     */
    ArrayList<String> itemsArrayList;

    public LayoutInflater inflater = null;


    public StartActivityAdapter(Context context, ArrayList<String> itemsArrayList) {
        this.context = context;
        this.itemsArrayList = itemsArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return itemsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so data must be taken from the caller's list by index.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Only a row not supplied by recycling is inflated and gets a new ViewHolder attached as
        // its tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_start_activity, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_index = convertView.findViewById(R.id.tv_index);
            viewHolder.ly_bg = convertView.findViewById(R.id.ly_bg);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String data = itemsArrayList.get(position);

        // A null string is shown as the text null because of the concatenation.
        viewHolder.tv_title.setText(data+"");
        setFont(viewHolder.tv_title);
        // Rows are numbered from one: position 4 shows 5.
        viewHolder.tv_index.setText((position+1)+"");

        try {
            // Any exception from getColorCode or Color.parseColor is dropped, and the row keeps
            // its previous background, which may be another row's color after recycling.
            viewHolder.ly_bg.setBackgroundColor(Color.parseColor(ParentActivity.getColorCode(position,itemsArrayList.size())));
        }catch (Exception e){}

        return convertView;
    }


    class ViewHolder {
        LinearLayout ly_bg;
        TextView tv_title,tv_index;
    }


    public void setFont(TextView textView) {
        // Only on API levels up to HONEYCOMB_MR2 is the asset font loaded and applied, with a
        // fresh Typeface on every call.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface myNewTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/me_quran_volt_newmet.ttf");
            textView.setTypeface(myNewTypeFace);
        }
    }


}
