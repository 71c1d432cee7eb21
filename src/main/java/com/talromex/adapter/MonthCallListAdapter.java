/*
 * Builds a monthly call table in which row 0 is a header holding a HeadTable and column labels,
 * and every other row shows one user's name and call minutes and counts. Each bind inflates a
 * fresh row and adds child views to its head layout, so rows are never recycled. The name is drawn
 * struck through when the item's status is "1".
 */
package com.talromex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.entity.BillListInfo;
import com.talromex.hunan.cloud.all.R;
import com.talromex.view.HeadTable;

import java.util.List;

/**
 * @Description: 通讯月详单列表
 */
public class MonthCallListAdapter extends BaseAdapter {

    private Context context;
    private List<BillListInfo> items;

    public class MonthCallHolder{
        private LinearLayout headLayout;
        private TextView callMinInText;
        private TextView callCountInText;
        private TextView callMinOutText;
        private TextView callCountOutText;

    }

    public MonthCallListAdapter(Context context, List<BillListInfo> items) {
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
        // Fetched for every position, but only rows after the first display it; row 0 shows labels
        // in place of item 0's values.
        BillListInfo item = items.get(position);
        MonthCallHolder holder;
        // 每次都重新创建视图，因为下面会向头部布局追加子视图
        holder = new MonthCallHolder();
        // Because the incoming convertView is discarded, a recycled row with an earlier name or
        // HeadTable already in rl_head is never shown again.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_month_call_list_layout, null);
        holder.headLayout = convertView.findViewById(R.id.rl_head);
        holder.callMinInText = convertView.findViewById(R.id.tv_call_min_in);
        holder.callCountInText = convertView.findViewById(R.id.tv_call_count_in);
        holder.callMinOutText = convertView.findViewById(R.id.tv_call_min_out);
        holder.callCountOutText = convertView.findViewById(R.id.tv_call_count_out);
        convertView.setTag(holder);
        // Row 0 gets the header border, a HeadTable filling the head width and the column titles
        // from string resources.
        if (position == 0) {
            holder.headLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_line_blue_str));
            HeadTable headTable = new HeadTable(context);
            holder.headLayout.addView(headTable, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.callMinInText.setText(context.getString(R.string.call_in_minute_1));
            holder.callCountInText.setText(context.getString(R.string.call_in_phone_time));
            holder.callMinOutText.setText(context.getString(R.string.call_out_minute_1));
            holder.callCountOutText.setText(context.getString(R.string.call_out_phone_time));

        } else {
            // The name view is built in code: one line high, centered and cut with an ellipsis at
            // the end, then appended to the head layout.
            TextView nameText = new TextView(context);
            nameText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameText.setMaxLines(1);
            nameText.setTextSize(12);
            nameText.setGravity(Gravity.CENTER_HORIZONTAL);
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            nameText.setTextColor(context.getResources().getColor(R.color.blue_hight));
            nameText.setText(item.getUserName());
            // 状态为 "1" 时名字加删除线，否则恢复默认画笔标志
            if (item.getStatus().equals("1")) {
                nameText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else{
                // The item's status must not be null, since equals is called on it; the default
                // flags set here apply to a TextView created in this call.
                nameText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.EMBEDDED_BITMAP_TEXT_FLAG);
            }
            holder.headLayout.addView(nameText);
            holder.headLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_line_blue_all));
            // Numbers go through String.valueOf so that setText shows them as text instead of
            // looking them up as resource IDs.
            holder.callMinInText.setText(String.valueOf(item.getCallInDuration()));
            holder.callCountInText.setText(String.valueOf(item.getCallInCount()));
            holder.callMinOutText.setText(String.valueOf(item.getCallOutDuration()));
            holder.callCountOutText.setText(String.valueOf(item.getCallOutCount()));
        }
        return convertView;
    }

}
