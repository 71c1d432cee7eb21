/*
 * Shows the phone string of each ExtPhoneInfo as one text row. It reuses convertView through a
 * holder so the text view is looked up only once per inflated row.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.ExtPhoneInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class ExtPhoneAdapter extends BaseAdapter {

    private Context context;
    private List<ExtPhoneInfo> phones;

    /**
     * The list is kept by reference, so the caller's later changes appear after
     * notifyDataSetChanged.
     */
    public ExtPhoneAdapter(Context context, List<ExtPhoneInfo> properties) {
        this.context = context;
        this.phones = properties;
    }

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public Object getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExtPhoneViewHolder holder;
        if (convertView == null) {
            holder = new ExtPhoneViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ext_bind_phone_layout, null);
            // The text view is looked up by the id extPhoneInfoList in the row layout.
            holder.phoneText = (TextView) convertView.findViewById(R.id.extPhoneInfoList);
            convertView.setTag(holder);
        } else {
            holder = (ExtPhoneViewHolder) convertView.getTag();
        }
        ExtPhoneInfo extPhoneInfo = phones.get(position);
        holder.phoneText.setText(extPhoneInfo.getPhone());
        return convertView;
    }

    /**
     * Caches the row's single text view.
     */
    public class ExtPhoneViewHolder {
        private TextView phoneText;
    }
}
