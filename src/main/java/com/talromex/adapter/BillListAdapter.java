/*
 * Shows one row per BillListInfo with the user name and the incoming and outgoing call minutes and
 * counts, reusing inflated rows through a BillListHolder stored in the view tag.
 */
package com.talromex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.BillListInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

/**
 * @Description: 通话详单列表
 */
public class BillListAdapter extends BaseAdapter {

    private Context context;
    private List<BillListInfo> items;

    public class BillListHolder{
        private TextView nameText;
        private TextView callMinOutText;
        private TextView callMinInText;
        private TextView callCountOutText;
        private TextView callCountInText;
    }

    public BillListAdapter(Context context, List<BillListInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillListHolder holder;
        // Each entry needs a non-null getStatus(), since equals is called on it below.
        BillListInfo status = items.get(position);
        // Rows are inflated only when no recycled view is given; a recycled row keeps its holder,
        // so every field below is rewritten on each bind.
        if (convertView == null) {
            holder = new BillListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_month_call_info_layout, null);
            holder.nameText = convertView.findViewById(R.id.tv_call_info_name);
            holder.callMinOutText = convertView.findViewById(R.id.tv_call_min_out);
            holder.callMinInText = convertView.findViewById(R.id.tv_call_min_in);
            holder.callCountOutText = convertView.findViewById(R.id.tv_call_count_out);
            holder.callCountInText = convertView.findViewById(R.id.tv_call_count_in);
            convertView.setTag(holder);
        } else {
            holder = (BillListHolder) convertView.getTag();
        }

        holder.nameText.setText(status.getUserName());
        // 状态为 "1" 时名字加删除线，否则恢复默认画笔标志
        if (status.getStatus().equals("1")) {
            holder.nameText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else{
            // Setting the flags in both branches matters because the paint belongs to the recycled
            // TextView; without this branch, a name struck through once would stay struck through
            // when the row shows another user.
            holder.nameText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.EMBEDDED_BITMAP_TEXT_FLAG);
        }

        // String.valueOf keeps the numbers away from the int overload of setText, which would
        // treat them as string resource IDs.
        holder.callMinOutText.setText(String.valueOf(status.getCallOutDuration()));
        holder.callMinInText.setText(String.valueOf(status.getCallInDuration()));
        holder.callCountOutText.setText(String.valueOf(status.getCallOutCount()));
        holder.callCountInText.setText(String.valueOf(status.getCallInCount()));



        return convertView;
    }
}
