/*
 * Shows a list of Key objects as plain text rows, reusing the item_menu layout; only the content
 * text is set, so the dashed connector views keep whatever visibility the layout declares.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.bean.Key;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class MenuDetailAdapter extends RecyclerView.Adapter<MenuDetailAdapter.MenuDetailViewHolder> {

    private List<Key> keys;

    /**
     * Row i shows the name of keys.get(i), and getItemCount reads the size of the same list, so
     * the two stay in step.
     */
    @Override
    public void onBindViewHolder(MenuDetailViewHolder viewHolder, int i) {
        viewHolder.contentText.setText(keys.get(i).getName());
    }

    @Override
    public MenuDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_menu, viewGroup, false);
        return new MenuDetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return keys == null ? 0 : keys.size();
    }


    class MenuDetailViewHolder extends RecyclerView.ViewHolder{
        TextView contentText;

        public MenuDetailViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
