/*
 * Renders a table of daily call totals in which row 0 is a header and row n shows items[n - 1].
 * getView stores the looked-up entry in the currentItem field before branching, then fills a
 * recycled or freshly inflated SixMonthHolder. Because one recycled row can show the header on one
 * bind and data on the next, each branch rewrites every text, text color and cell background it
 * uses. Data rows alternate background shades to stripe the table.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.entity.DailyBillListInfo;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.DateUtil;

import java.util.List;

/**
 * @Description: 通话月详单列表
 */
public class SixMonthBillAdapter extends BaseAdapter {

    private Context context;
    private List<DailyBillListInfo> items;

    public class SixMonthHolder {
        private TextView dateText;
        private TextView callMinInText;
        private TextView callCountInText;
        private TextView callMinOutText;
        private TextView callCountOutText;
        private RelativeLayout rowLayout;
    }

    public SixMonthBillAdapter(Context context, List<DailyBillListInfo> items) {
        this.context = context;
        this.items = items;
    }

    // 多出的第 0 行是表头
    @Override
    public int getCount() {
        // An empty list still yields a count of 1, so the header is always shown.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the item looked up at the top of getView for the data branch; it is left unchanged
     * when the header row is bound.
     */
    DailyBillListInfo currentItem;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position != 0) {
            // The header takes position 0, so the entry index is one less: position 3 reads
            // items[2].
            currentItem = items.get(position - 1);
        }
        SixMonthHolder holder;
        // Rows are inflated only when none is recycled, and the holder lives in the view tag.
        if (convertView == null) {
            holder = new SixMonthHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_six_month_list_layout, null);
            holder.dateText = convertView.findViewById(R.id.tv_data);
            holder.callMinInText = convertView.findViewById(R.id.tv_call_min_in);
            holder.callCountInText = convertView.findViewById(R.id.tv_call_count_in);
            holder.callMinOutText = convertView.findViewById(R.id.tv_call_min_out);
            holder.callCountOutText = convertView.findViewById(R.id.tv_call_count_out);
            holder.rowLayout = convertView.findViewById(R.id.rl);
            convertView.setTag(holder);
        } else {
            holder = (SixMonthHolder) convertView.getTag();
        }
        if (position > 0) {
            // The date passes through DateUtil.formatMonthDay before display, and the counts pass
            // through String.valueOf so that setText treats them as text, not resource IDs.
            holder.dateText.setText(DateUtil.formatMonthDay(currentItem.getDate()));
            holder.callMinInText.setText(String.valueOf(currentItem.getCallInDuration()));
            holder.callCountInText.setText(String.valueOf(currentItem.getCallInCount()));
            holder.callMinOutText.setText(String.valueOf(currentItem.getCallOutDuration()));
            holder.callCountOutText.setText(String.valueOf(currentItem.getCallOutCount()));
            // Data cells are reset to black text and a gray date on white, undoing the
            // white-on-blue header styling that a recycled header row would carry.
            holder.callMinInText.setTextColor(context.getResources().getColor(R.color.black));
            holder.callCountInText.setTextColor(context.getResources().getColor(R.color.black));
            holder.callMinOutText.setTextColor(context.getResources().getColor(R.color.black));
            holder.callCountOutText.setTextColor(context.getResources().getColor(R.color.black));
            holder.dateText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.callMinInText.setBackground(context.getResources().getDrawable(R.color.white));
            holder.callCountInText.setBackground(context.getResources().getDrawable(R.color.white));
            holder.callMinOutText.setBackground(context.getResources().getDrawable(R.color.white));
            holder.callCountOutText.setBackground(context.getResources().getDrawable(R.color.white));
            holder.dateText.setBackground(context.getResources().getDrawable(R.color.white));
            // Striping counts from the first data row: position 1 (index 0) gets col_fafafa,
            // position 2 gets white, and position 3 gets col_fafafa again.
            if ((position - 1) % 2 == 0) {
                holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.col_fafafa));
            } else {
                holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } else {
            // The header labels come from string resources and use white text on blue cell
            // backgrounds, replacing any data styling left on a recycled row.
            holder.dateText.setText(context.getString(R.string.date));
            holder.callMinInText.setText(context.getString(R.string.call_in_minute_1));
            holder.callCountInText.setText(context.getString(R.string.call_in_phone_time));
            holder.callMinOutText.setText(context.getString(R.string.call_out_minute_1));
            holder.callCountOutText.setText(context.getString(R.string.call_out_phone_time));
            holder.callMinInText.setBackground(context.getResources().getDrawable(R.color.blue));
            holder.callCountInText.setBackground(context.getResources().getDrawable(R.color.blue));
            holder.callMinOutText.setBackground(context.getResources().getDrawable(R.color.blue));
            holder.callCountOutText.setBackground(context.getResources().getDrawable(R.color.blue));
            holder.dateText.setBackground(context.getResources().getDrawable(R.color.blue));

            holder.dateText.setTextColor(context.getResources().getColor(R.color.white));
            holder.callMinInText.setTextColor(context.getResources().getColor(R.color.white));
            holder.callCountInText.setTextColor(context.getResources().getColor(R.color.white));
            holder.callMinOutText.setTextColor(context.getResources().getColor(R.color.white));
            holder.callCountOutText.setTextColor(context.getResources().getColor(R.color.white));
        }

        return convertView;
    }
}
