/*
 * Shows each help question string as one text row. It reuses convertView through a holder so each
 * inflated row runs findViewById once.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class HelpProblemAdapter extends BaseAdapter {

    private List<String > problems;
    private Context context;

    /**
     * The raw List is stored as List<String>. Any element that is not a String fails with
     * ClassCastException when getView reads it.
     */
    public HelpProblemAdapter(List problems, Context context) {
        this.problems = problems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return problems.size();
    }

    @Override
    public Object getItem(int position) {
        return problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String problem = problems.get(position);
        HelpProblemViewHolder bulletinViewHolder;
        if (convertView == null) {
            bulletinViewHolder = new HelpProblemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_problem_layout, null);
            bulletinViewHolder.problemText = (TextView) convertView.findViewById(R.id.tv_item_help_problem);
            convertView.setTag(bulletinViewHolder);
        } else {
            bulletinViewHolder = (HelpProblemViewHolder) convertView.getTag();
        }
        // The text is set on every bind, reused or new, so a recycled row always shows its current
        // question.
        bulletinViewHolder.problemText.setText(problem);
        return convertView;
    }

    /**
     * Caches the question text view of a row.
     */
    public class HelpProblemViewHolder {
        TextView problemText;
    }

}
