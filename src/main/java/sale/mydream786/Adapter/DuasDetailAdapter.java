/*
 * Shows one row per DuaList with the dua text and its Urdu and English translations. Rows are
 * reused through a ViewHolder kept in the view tag.
 */
package sale.mydream786.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mydream786.ringtones.R;

import java.util.ArrayList;

import sale.mydream786.Model.IslamiDuasResponse.DuaList;

public class DuasDetailAdapter extends BaseAdapter {
    ArrayList<DuaList> islamicDuasLists;
    Context context;
    /**
     * Each adapter keeps its own, from the context it was built with.
     */
    public LayoutInflater inflater;

    public DuasDetailAdapter(Context context, ArrayList<DuaList> islamicDuasLists) {
        this.context = context;
        this.islamicDuasLists = islamicDuasLists;
        // The inflater is fetched once here and reused by every getView call.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in, so an empty list gives an empty view.
        return islamicDuasLists.size();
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

        // A row is inflated only when there is none to reuse, and its three text views are looked
        // up once and cached in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_dua_detail, null);
            holder = new ViewHolder();
            holder.tv_dua = convertView.findViewById(R.id.tv_dua);
            holder.tv_urduTranslation = convertView.findViewById(R.id.tv_urduTranslation);
            holder.tv_EnglishTranslation = convertView.findViewById(R.id.tv_englishTranslation);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three texts come from the same DuaList at this position, so each row always pairs a
        // dua with its own translations.
        holder.tv_dua.setText(islamicDuasLists.get(position).getDua());
        holder.tv_urduTranslation.setText(islamicDuasLists.get(position).getUrduTranslation());
        holder.tv_EnglishTranslation.setText(islamicDuasLists.get(position).getEngTranslation());
        return convertView;
    }

    class ViewHolder {
        TextView tv_dua, tv_urduTranslation, tv_EnglishTranslation;
    }
}
