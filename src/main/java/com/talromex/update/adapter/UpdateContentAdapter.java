/*
 * Feeds a list of strings to a ListView, one row per string, inflating each row from a single-text
 * item layout and reusing it through a cached ViewHolder.
 */
package com.talromex.update.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class UpdateContentAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<String> items;

    public UpdateContentAdapter(Context context, List<String> items) {
        // Keeps the caller's list by reference, so after changing that list call
        // notifyDataSetChanged to make the view reread it.
        this.items = items;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with its item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row already carries its ViewHolder as its tag, so only new rows pay for
        // inflating and findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_index_check_version_content, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.textView.setText(items.get(position));

        return convertView;
    }

    class ViewHolder {
        TextView textView;

        public ViewHolder(View view) {
            textView = view.findViewById(R.id.id_item_content);
        }
    }
}
