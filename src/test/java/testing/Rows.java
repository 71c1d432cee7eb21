/*
 * The rows a list shows, as a user sees them: the list is measured and laid out at a phone's width
 * with room for every row, then the row view at a position is the one on screen (null when the
 * list has no such row).
 */
package testing;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

public final class Rows {

    private Rows() {
    }

    public static View of(View list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }
        AdapterView<?> rows = (AdapterView<?>) list;
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    /** How many rows the list's adapter holds (0 before it has one). */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
