/*
 * Lists duration choices as checkboxes and allows at most one choice at a time. checkStates runs
 * parallel to durations with one Boolean per entry, all false at construction. Checking a box
 * clears every entry, sets its own, and calls notifyDataSetChanged so the other boxes redraw
 * unchecked. Callers read the choice through getCheckStates, and monthMode picks which background
 * selector the boxes use.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

public class DurationAdapter extends BaseAdapter {
    List<Integer> durations;
    /**
     * Must stay the same length as durations because getView indexes both with the same position.
     * It is sized only once, in the constructor.
     */
    List<Boolean> checkStates = new ArrayList<>();
    Context context;
    boolean monthMode = true;

    public DurationAdapter(Context context,  List<Integer> durations) {
        this.durations = durations;
        this.context = context;
        checkStates.clear();
        for (Integer integer : durations){
            checkStates.add(false);
        }
    }

    /**
     * Returns the live list rather than a copy, so the caller sees changes as the user taps.
     */
    public List<Boolean> getCheckStates() {
        return checkStates;
    }

    /**
     * Takes effect on the next getView, because this method does not call notifyDataSetChanged.
     */
    public void setMonthMode(boolean monthMode) {
        this.monthMode = monthMode;
    }

    @Override
    public int getCount() {
        return durations.size();
    }

    @Override
    public Object getItem(int position) {
        return durations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DurationViewHolder holder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_duration, parent, false);
            holder = new DurationViewHolder();
            holder.timeCheck = (CheckBox) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (DurationViewHolder) convertView.getTag();
        }
        if(monthMode) {
            holder.timeCheck.setBackground(context.getResources().getDrawable(R.drawable.selector_month));
        } else {
            holder.timeCheck.setBackground(context.getResources().getDrawable(R.drawable.selector_forever));
        }
        boolean checked = checkStates.get(position);
        holder.timeCheck.setOnCheckedChangeListener(null);
        holder.timeCheck.setChecked(checked);
        // A fresh listener is attached on every bind so that it captures the position currently
        // shown by this view.
        holder.timeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, with three entries, checking index 1 yields [false, true, false].
                // Unchecking only clears that entry, so the list can end with nothing selected.
                if(isChecked) {
                    for(int i = 0; i < checkStates.size(); i++) {
                        checkStates.set(i, false);
                    }
                    checkStates.set(position, true);
                    notifyDataSetChanged();
                } else{
                    checkStates.set(position, false);
                }
            }
        });
        // The label is the integer followed by the min_1 string resource, so 30 becomes "30" plus
        // that text.
        holder.timeCheck.setText(String.valueOf(durations.get(position))+context.getString(R.string.min_1));
        return convertView;
    }

    class DurationViewHolder {
        CheckBox timeCheck;
    }
}
