/*
 * Turns a list of RashidFunction records into numbered, colored rows for a list view. getView
 * inflates row_start_activity only when no recycled row is offered, and caches the three child
 * views in a ViewHolder stored as the view's tag. It then fills the title from getName, a
 * one-based index, and a background color that ParentActivity.getColorCode derives from the
 * position and the list size. The list belongs to the caller and is read on every call.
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

import sale.mydream786.Model.NaatCategoriesResponse.RashidFunction;
import sale.mydream786.ringtones.ParentActivity;

public class RashidFunctionCategoryAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, so the row count and contents follow later changes to the caller's list
     * once the adapter is notified of them.
     */
    ArrayList<RashidFunction> itemsArrayList;

    public LayoutInflater inflater = null;


    public RashidFunctionCategoryAdapter(Context context, ArrayList<RashidFunction> itemsArrayList) {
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
        // Every position yields null, so getItemAtPosition on the host view returns null and
        // callers must read the data from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null convertView means there is no recycled row to reuse; otherwise the tag set below
        // already holds that row's child views.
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

        String data = itemsArrayList.get(position).getName();

        // Appending to a string literal makes a null name show as the word null instead of
        // throwing.
        viewHolder.tv_title.setText(data+"");
        setFont(viewHolder.tv_title);
        // The index shown is one-based, so position 0 displays 1.
        viewHolder.tv_index.setText((position+1)+"");

        try {
            // If getColorCode throws or returns text that Color.parseColor cannot read, the
            // exception is dropped and the row keeps its current background, which for a recycled
            // row is the color of the row it showed before.
            viewHolder.ly_bg.setBackgroundColor(Color.parseColor(ParentActivity.getColorCode(position,itemsArrayList.size())));
        }catch (Exception e){}

        return convertView;
    }


    class ViewHolder {
        LinearLayout ly_bg;
        TextView tv_title,tv_index;
    }


    public void setFont(TextView textView) {
        // The asset font is applied only on API levels up to HONEYCOMB_MR2, and a new Typeface is
        // created from assets on each such call; on later levels the title keeps its layout
        // typeface.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface myNewTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/me_quran_volt_newmet.ttf");
            textView.setTypeface(myNewTypeFace);
        }
    }


}
