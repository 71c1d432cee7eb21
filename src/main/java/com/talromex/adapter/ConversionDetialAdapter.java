/*
 * Lists callback numbers as rows showing a name and phone. The row whose phone equals
 * selectedPhone gets a blue background, and the others gray. A tap is passed to the
 * OnItemClickListener with the bound position; the adapter never changes the selection itself, so
 * the caller sets it with setSelectedPhone and then refreshes the list. getItemId returns the
 * position, so ids stay the same only while the list order does.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.entity.CallBackNumListInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class ConversionDetialAdapter extends RecyclerView.Adapter<ConversionDetialAdapter.DetailView> {

    private Context context;
    /**
     * Compared by equals against each entry's phone; a null value highlights no row.
     */
    private String selectedPhone;
    private List<CallBackNumListInfo> numberList;
    private OnItemClickListener itemClickListener;



    public ConversionDetialAdapter(Context mContext, List<CallBackNumListInfo> numberList, String mSelectPhone) {
        this.context = mContext;
        this.numberList = numberList;
        this.selectedPhone = mSelectPhone;

    }

    /**
     * 设置选择号码
     *
     * @param selectedPhone 选中的号码
     */
    public void setSelectedPhone(String selectedPhone) {
        this.selectedPhone = selectedPhone;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //set 方法是点击回调 暴露给用户方法
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the adapter position captured when that row was last
         * bound.
         */
        void onItemClick(View view, int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(DetailView holder, final int position) {
        CallBackNumListInfo info = numberList.get(position);
        // Calls equals on the entry's phone, so every entry needs a non-null phone.
        if (info.getPhone().equals(selectedPhone)) {
            holder.rl_number_list.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_corners));
        } else {
            holder.rl_number_list.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_corners));
        }
        // A full-width colon follows the name, and the number is shown beside it.
        holder.tv_enter_name.setText(info.getName() + "：");
        holder.tv_number.setText(info.getPhone());

        holder.rl_number_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

    }


    @NonNull
    @Override
    public DetailView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list, so the XML layout params on the row root apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_call_number_layout, parent, false);
        return new DetailView(view);
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return numberList != null ? numberList.size() : 0;
    }

    /**
     * ButterKnife.bind fills the three package-private fields when the holder is created.
     */
    public class DetailView extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_number_list)
        RelativeLayout rl_number_list;
        @BindView(R.id.tv_enter_name)
        TextView tv_enter_name;
        @BindView(R.id.tv_number)
        TextView tv_number;

        public DetailView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
