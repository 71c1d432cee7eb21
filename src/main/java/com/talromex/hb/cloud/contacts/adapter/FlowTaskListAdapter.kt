/*
 * Binds a list of call-task entries into rows that all use one layout. Each row is either a
 * time-group header showing only its creation time, or a contact entry with name, gender badge,
 * phone, call outcome and mark icon. getItemViewType picks the row kind from the entry's flags,
 * and onBindViewHolder toggles visibility of the header text and the entry container to match.
 * Clicks on the row, the detail icon and the cancel-mark icon go to the three constructor
 * callbacks with the position and the entry.
 */
package com.talromex.hb.cloud.contacts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talromex.convert.formatDuration
import com.talromex.entity.FlowTaskItemBean
import com.talromex.haobai.cloud.all.databinding.LayoutFlowTaskItemBinding
import com.talromex.hunan.cloud.all.R
import com.talromex.util.DateUtil

class FlowTaskListAdapter(
    private val context: Context,
    private val itemClickListener: (position: Int, item: FlowTaskItemBean?) -> Unit,
    private val markCancelListener: (position: Int, item: FlowTaskItemBean?) -> Unit,
    private val detailListener: (position: Int, item: FlowTaskItemBean?) -> Unit
) : RecyclerView.Adapter<FlowTaskListAdapter.ViewHolder>() {

    /**
     * These are the row kinds returned by getItemViewType; header rows use 0, which is kept apart
     * from these two.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_MARK = TYPE_NORMAL + 1
    }

    /**
     * Holds the entries to show, indexed by adapter position, and null counts as empty. Assigning
     * a new list does not refresh the view by itself, so the caller must notify the adapter
     * afterward.
     */
    var items: List<FlowTaskItemBean>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Every view type inflates the same layout and bind decides what is shown, so a recycled
     * holder must have every visibility reset there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            LayoutFlowTaskItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item: FlowTaskItemBean? = null
        items?.let {
            item = it[position]
            item?.let {
                // Only header rows (type 0) hide the entry container; normal and marked rows both
                // take the entry branch below.
                if (getItemViewType(position) == 0) {
                    holder.timeText.text = item!!.createTime
                    holder.timeText.visibility = View.VISIBLE
                    holder.itemContainer.visibility = View.GONE
                } else {
                    holder.timeText.visibility = View.GONE
                    holder.itemContainer.visibility = View.VISIBLE
                    holder.nameText.text = item!!.name

                    // A sex of 1 or 2 selects one of the two labelled badges, and any other value
                    // falls back to the unknown badge.
                    when (item!!.sex) {
                        1 -> {
                            holder.genderText.text = context.getString(R.string.men)
                            holder.genderText.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_radius_man)
                        }
                        2 -> {
                            holder.genderText.text = context.getString(R.string.lady)
                            holder.genderText.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_radius_lady)
                        }
                        else -> {
                            holder.genderText.text = context.getString(R.string.unknown)
                            holder.genderText.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_radius_sex_unknow)
                        }
                    }

                    holder.phoneText.text = item!!.phone

                    // A callResult of 1 hides the icon, count/duration and time fields and shows
                    // the not-called text, 2 is a missed call, and every other value is shown as
                    // answered.
                    if (item!!.callResult == 1) {
                        holder.stateIcon.visibility = View.GONE
                        holder.stateText.text = context.getString(R.string.not_call)
                        holder.stateText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.col_d34435
                            )
                        )
                        holder.conditionText.visibility = View.GONE
                        holder.endTimeText.visibility = View.GONE
                    } else {
                        if (item!!.callResult == 2) {
                            holder.stateIcon.visibility = View.VISIBLE
                            holder.stateIcon.setImageResource(R.drawable.ic_missed)
                            holder.stateText.text = context.getString(R.string.missed)
                            holder.stateText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.col_d34435
                                )
                            )
                            holder.conditionText.visibility = View.VISIBLE
                            holder.endTimeText.visibility = View.VISIBLE
                            holder.conditionText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.col_d34435
                                )
                            )

                            // A null callCount shows as 0 in the formatted count string.
                            holder.conditionText.text =
                                context.getString(R.string.call_count, item!!.callCount ?: 0)
                            // Both missed and answered rows show callTime reformatted with the
                            // HH:mm pattern.
                            holder.endTimeText.text =
                                DateUtil.reformatDateTime(item!!.callTime, "HH:mm")
                        } else {
                            holder.stateIcon.visibility = View.VISIBLE
                            holder.stateIcon.setImageResource(R.drawable.ic_accepted)
                            holder.stateText.text = context.getString(R.string.answered)
                            holder.stateText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.col_03c77b
                                )
                            )
                            holder.conditionText.visibility = View.VISIBLE
                            holder.endTimeText.visibility = View.VISIBLE
                            holder.conditionText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.col_9b9b9b
                                )
                            )
                            // A null callDuration is passed to formatDuration as 0 before it is
                            // inserted into the duration string.
                            holder.conditionText.text = context.getString(
                                R.string.call_duration,
                                formatDuration(item!!.callDuration ?: 0, context)
                            )
                            holder.endTimeText.text =
                                DateUtil.reformatDateTime(item!!.callTime, "HH:mm")
                        }
                    }
                }

                // This sits outside the header/entry branch, so it also runs for header rows. The
                // icon's visibility is set either way because recycled holders keep their previous
                // state.
                if (item!!.isMark()) {
                    holder.markCancelIcon.visibility = View.VISIBLE
                } else {
                    holder.markCancelIcon.visibility = View.GONE
                }
            }
        }
        // Listeners are reattached on every bind and capture the bound position. They fetch the
        // entry from items at click time, passing null when items has been set to null.
        holder.itemRoot.setOnClickListener {
            itemClickListener(position, items?.get(position))
        }
        holder.detailIcon.setOnClickListener {
            detailListener(position, items?.get(position))
        }
        holder.markCancelIcon.setOnClickListener {
            markCancelListener(position, items?.get(position))
        }
    }


    /**
     * The header flag is checked before the mark flag. For example, an entry with isTimeGroupTop
     * and isMark both true yields 0, one with only isMark yields TYPE_MARK (2), and one with
     * neither yields TYPE_NORMAL (1). A null or empty list yields TYPE_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isNullOrEmpty()) {
            return TYPE_NORMAL
        }
        val item = items!![position]
        if (item != null && item!!.isTimeGroupTop) {
            // time group header row
            return 0
        }
        if (item != null && item!!.isMark()) {
            return TYPE_MARK
        }
        return TYPE_NORMAL
    }

    /**
     * Looks up each binding view once when the holder is created, so binds only set content.
     * Because it is inner, it keeps a reference to the adapter.
     */
    inner class ViewHolder(binding: LayoutFlowTaskItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val itemRoot = binding.root
        val timeText = binding.tvTime
        val itemContainer: ConstraintLayout = binding.clItem
        val nameText: TextView = binding.tvName
        val genderText: TextView = binding.tvGender
        val phoneText: TextView = binding.tvPhone
        val stateIcon: ImageView = binding.ivState
        val stateText: TextView = binding.tvState
        val conditionText: TextView = binding.tvCondition
        val endTimeText: TextView = binding.tvEndTime
        val detailIcon: ImageView = binding.ivDetail
        val markCancelIcon: ImageView = binding.ivMarkCancel
    }
}
