/*
 * Shows SMS templates in one list using two layouts. Entries whose validation is 1 get a layout
 * with time, scene and content, and all others get a layout with time, scene and a review status
 * label. The holder tagged on each view tells getView which layout a recycled view has, and a view
 * of the wrong kind is replaced by a freshly inflated one.
 */
package com.talromex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.SmsTempleteListInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class SmsTemplateAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Used by reference and must be non-null.
	 */
	private List<SmsTempleteListInfo> templates;

	public SmsTemplateAdapter(Context context,List<SmsTempleteListInfo> templates) {
		this.context = context;
		this.templates = templates;
	}
	@Override
	public int getCount() {
		return templates.size();
	}

	@Override
	public Object getItem(int position) {
		return templates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SmsTempleteListInfo sms = templates.get(position);
		// Validation 1 selects the content layout; any other value, including 0, selects the
		// review layout.
		if(sms.getValidation() == 1) {
			ValidationHolder holder;
			// 复用的视图可能属于另一种布局
			if(convertView == null || !(convertView.getTag() instanceof ValidationHolder)) {
				holder = new ValidationHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.itme_call_card_vilidation_layout, null);
				holder.time = (TextView)convertView.findViewById(R.id.tv_call_time);
				holder.scene = (TextView)convertView.findViewById(R.id.tv_scenedesc);
				holder.content = (TextView)convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			}else {
				holder = (ValidationHolder)convertView.getTag();
			}
			holder.time.setText(sms.getAddTime());
			holder.scene.setText(sms.getScenedesc());
			holder.content.setText(sms.getContent());
		}else {
			AllocationHolder holder;
			if(convertView == null || !(convertView.getTag() instanceof AllocationHolder)) {
				holder = new AllocationHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_call_card_allocation_layout, null);
				holder.status = (TextView)convertView.findViewById(R.id.tv_auditing);
				// The label's original colors from the layout are saved once at inflate time so
				// status 0 can restore them after a recycled view was colored gray or red.
				holder.statusColor = holder.status.getTextColors();
				holder.time = (TextView)convertView.findViewById(R.id.tv_time_add);
				holder.scene = (TextView)convertView.findViewById(R.id.tv_scenedesc_audit);
				convertView.setTag(holder);
			}else {
				holder = (AllocationHolder)convertView.getTag();
			}
			holder.time.setText(sms.getAddTime());
			holder.scene.setText(sms.getScenedesc());
			// Status 0 shows unreviewed in the default color, 1 shows passed in gray and 2 shows
			// rejected in red; any other value matches no branch and leaves the label's earlier
			// text and color.
			if(sms.getStatus()==0) {
				holder.status.setText("未审核");
				holder.status.setTextColor(holder.statusColor);
			}else if(sms.getStatus() ==1) {
				holder.status.setText("审核通过");
				holder.status.setTextColor(context.getResources().getColor(R.color.gray));
			}else if(sms.getStatus() ==2) {
				holder.status.setText("审核不通过");
				holder.status.setTextColor(context.getResources().getColor(R.color.red));
			}
		}
		return convertView;
	}
	
	/**
	 * Holder for the validation layout; its type also marks that a view was built from that
	 * layout.
	 */
	public class ValidationHolder {
		private TextView time;
		private TextView scene;
		private TextView content;
	}
	
	/**
	 * Holder for the review layout; statusColor holds the colors of this same inflated label.
	 */
	public class AllocationHolder {
		private TextView status;
		private ColorStateList statusColor;
		private TextView time;
		private TextView scene;
	}

}
