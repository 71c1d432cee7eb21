/*
 * Lists enterprises by name in one of two modes fixed at construction. In choose mode the
 * right-hand icon is a check mark, shown only for entries whose isClick is true. Otherwise the
 * icon is an arrow. A divider line separates rows but is hidden under the last one.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.EnterListInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class EnterChooserAdapter extends BaseAdapter {

    private Context context;
    private List<EnterListInfo> enters;
    /**
     * Never changes after construction, so every recycled row was bound in the same mode.
     */
    private boolean chooseMode;
    public EnterChooserAdapter(Context context, List<EnterListInfo> invitedList,boolean chooseMode) {
        this.context = context;
        this.enters = invitedList;
        this.chooseMode=chooseMode;
    }

    @Override
    public int getCount() {
        return enters.size();
    }

    @Override
    public Object getItem(int position) {
        return enters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnterViewHolder holder;
        if (convertView == null) {
            holder = new EnterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enter_chooser_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_enter_name);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_pictrue);
            holder.line = (View) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (EnterViewHolder) convertView.getTag();
        }
        EnterListInfo enterListInfo = enters.get(position);

        // The divider is set both ways because views are recycled. It is hidden only on the final
        // row.
        if(position == enters.size()-1){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(enterListInfo.getEntName());
        if (chooseMode){
            holder.pictureView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_choose_ok));
            // Visibility is managed only in choose mode. Because the mode is fixed, arrow-mode
            // rows are never recycled from check-mode rows and keep the layout's visibility.
            if (enters.get(position).isClick()){
                holder.pictureView.setVisibility(View.VISIBLE);
            }else {
                holder.pictureView.setVisibility(View.GONE);
            }
        }else{
            holder.pictureView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arr));
        }
        return convertView;
    }

    /**
     * Caches the name, icon and divider views of a row between binds.
     */
    public class EnterViewHolder {
        private TextView nameText;
        private ImageView pictureView;
        View line;

    }
}
