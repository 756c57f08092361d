/*
 * Shows one row per IslamicDuasList with its Urdu and English names over a background colour that
 * depends on the row's position and the list's size. Rows are reused through a ViewHolder stored
 * in the view tag.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mydream786.ringtones.R;

import java.util.ArrayList;

import sale.mydream786.Model.IslamiDuasResponse.IslamicDuasList;
import sale.mydream786.ringtones.ParentActivity;

public class DuasListAdapter extends BaseAdapter {
    ArrayList<IslamicDuasList> duasListArrayList;
    /**
     * Each adapter keeps its own, from the context it was built with.
     */
    public LayoutInflater inflater;
    Context context;

    public DuasListAdapter(Context context, ArrayList<IslamicDuasList> duasListArrayList) {
        this.context = context;
        this.duasListArrayList = duasListArrayList;
        // The inflater is fetched once here and shared by every row this adapter builds.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in, so an empty list gives an empty view.
        return duasListArrayList.size();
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

        // A row is inflated only when ListView offers none to reuse; the views found here are
        // cached in the tag for later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_dua_list, null);
            holder = new ViewHolder();
            holder.duaUrdu_name = convertView.findViewById(R.id.tv_urduDuaName);
            holder.duaEnglish_name = convertView.findViewById(R.id.tv_engDuaName);
            holder.ly_bg = convertView.findViewById(R.id.ly_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getColorCode receives the position and the total count. Its result must be a string
        // Color.parseColor accepts, or parseColor throws IllegalArgumentException.
        holder.ly_bg.setBackgroundColor(Color.parseColor(ParentActivity.getColorCode(position, duasListArrayList.size())));
        // Both names come from the same list element, so a row never mixes names from different
        // duas.
        holder.duaUrdu_name.setText(duasListArrayList.get(position).getDuaUrduName());
        holder.duaEnglish_name.setText(duasListArrayList.get(position).getDuaEnglishName());
        return convertView;
    }

    class ViewHolder {
        TextView duaUrdu_name, duaEnglish_name;
        LinearLayout ly_bg;
    }
}
