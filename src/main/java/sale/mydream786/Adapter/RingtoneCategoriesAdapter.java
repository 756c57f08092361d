/*
 * Shows a list of plain strings as numbered, colored rows built from the row_start_activity
 * layout. Recycled rows are reused through a ViewHolder kept in the view tag, so the findViewById
 * lookups run only when a row is first inflated. Each getView call sets the title, a one-based
 * index, and a background color that ParentActivity.getColorCode computes from the position and
 * the list size.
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

public class RingtoneCategoriesAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list itself, not a copy; getCount and getView read it live, so changes show
     * after notifyDataSetChanged.
     */
    ArrayList<String> itemsArrayList;

    public LayoutInflater inflater = null;


    public RingtoneCategoriesAdapter(Context context, ArrayList<String> itemsArrayList) {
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
        // Always null, so the host view's getItemAtPosition gives no data and callers index their
        // own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflate and cache the child views only for a new row; a recycled row brings its
        // ViewHolder in its tag.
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

        // Concatenation turns a null entry into the text null rather than an exception.
        viewHolder.tv_title.setText(data+"");
        setFont(viewHolder.tv_title);
        // Position plus one, so the third row (position 2) shows 3.
        viewHolder.tv_index.setText((position+1)+"");

        try {
            // A failure in getColorCode or in parsing its color string is swallowed, so the row
            // keeps whatever background it had, including a recycled row's old color.
            viewHolder.ly_bg.setBackgroundColor(Color.parseColor(ParentActivity.getColorCode(position,itemsArrayList.size())));
        }catch (Exception e){}

        return convertView;
    }


    class ViewHolder {
        LinearLayout ly_bg;
        TextView tv_title,tv_index;
    }


    public void setFont(TextView textView) {
        // The custom font from assets is set only when the API level is at most HONEYCOMB_MR2; it
        // is created anew on each call.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface myNewTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/me_quran_volt_newmet.ttf");
            textView.setTypeface(myNewTypeFace);
        }
    }


}
