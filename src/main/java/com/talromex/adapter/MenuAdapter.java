/*
 * Binds rows of a tree list, drawing dashed connector lines around each node's name. For each row,
 * convert decides three things by scanning the shared node list passed at construction: whether
 * the connectors to the parent are shown, whether the vertical line carries on below the row to a
 * later sibling, and whether a line drops down to children. Both scans walk the whole list, so
 * each bind costs time in proportion to the node count.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.DashedLine;
import com.talromex.widget.VerticalDashLine;
import com.talromex.widget.treelist.TreeListNode;
import com.talromex.widget.treelist.TreeRecyclerAdapter;

import java.util.Iterator;
import java.util.List;

public class MenuAdapter extends TreeRecyclerAdapter {

    /**
     * The same list handed to the superclass; sibling and child lookups in convert see only the
     * nodes held in this list.
     */
    List<TreeListNode> items;

    public MenuAdapter(RecyclerView mTree, Context context, List<TreeListNode> datas, int defaultExpandLevel, int closeIco, int openIco) {
        super(mTree, context, datas, defaultExpandLevel, closeIco, openIco);
        items = datas;
    }

    @Override
    public void convert(TreeListNode node, RecyclerView.ViewHolder viewHolder, int position) {
        MenuViewHolder holder = (MenuViewHolder) viewHolder;
        // The first row gets no connectors at all, whatever its parent.
        if (position == 0) {
            holder.verDashBottom1.setVisibility(View.GONE);
            holder.verDash1.setVisibility(View.GONE);
            holder.horDash.setVisibility(View.GONE);
        } else {
            // getParentId() is turned to text and parsed, so it must hold a decimal integer or
            // Integer.valueOf throws NumberFormatException; parent id 0 marks a top-level node,
            // which is drawn without connectors.
            int parentId = Integer.valueOf(node.getParentId().toString());
            if (parentId == 0) {
                holder.horDash.setVisibility(View.GONE);
                holder.verDashBottom1.setVisibility(View.GONE);
                holder.verDash1.setVisibility(View.GONE);
            } else {
                holder.verDashBottom1.setVisibility(View.VISIBLE);
                holder.verDash1.setVisibility(View.VISIBLE);
                holder.horDash.setVisibility(View.VISIBLE);

                // A node is the last of its siblings when no later entry in items has the same
                // parent id. Example: with A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent
                // 1), B finds C and keeps its lower vertical line visible. C finds nothing, so its
                // lower line becomes INVISIBLE, which still reserves its space.
                boolean isLastNode = true;
                for (int i = items.indexOf(node) + 1; i < items.size(); i++) {
                    // 找到下一个同一个父节点下的子节点，说明不是最后一个节点
                    if (items.get(i).getParentId().equals(node.getParentId())) { 
                        isLastNode = false;
                        break;
                    }
                }
                if (isLastNode) {
                    holder.verDashBottom1.setVisibility(View.INVISIBLE);
                } else {
                    holder.verDashBottom1.setVisibility(View.VISIBLE);
                }
            }
        }

        // The line below the row's own marker shows only when some node in items names this node's
        // id as its parent; in the example above, A has children B and C. equals is used, so id
        // and parent id values must be of the same type to match.
        boolean hasChildren = false;
        for (TreeListNode item : items) {
            // 存在以当前节点为父节点的子节点
            if (item.getParentId().equals(node.getId())) { 
                hasChildren = true;
                break;
            }
        }
        if (hasChildren) {
            holder.verDashBottom.setVisibility(View.VISIBLE);
        } else {
            holder.verDashBottom.setVisibility(View.INVISIBLE);
        }
        // verDash is hidden on every row regardless of position.
        holder.verDash.setVisibility(View.INVISIBLE);
        node.isExpand();
        holder.contentText.setText(node.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // context comes from the superclass; inflating with no parent means the layout root's
        // layout_ attributes are not applied.
        return new MenuViewHolder(View.inflate(context, R.layout.item_menu, null));
    }

    /**
     * Holds the row's text and the five dashed connector views from item_menu, looked up once per
     * created row.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public VerticalDashLine verDash;
        VerticalDashLine verDash1;
        VerticalDashLine verDashBottom;
        VerticalDashLine verDashBottom1;
        DashedLine horDash;

        public MenuViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.content);
            verDash = (VerticalDashLine) itemView.findViewById(R.id.ver_dash);
            verDash1 = (VerticalDashLine) itemView.findViewById(R.id.ver_dash_1);
            verDashBottom = (VerticalDashLine) itemView.findViewById(R.id.ver_dash_bottom);
            verDashBottom1 = (VerticalDashLine) itemView.findViewById(R.id.ver_dash_bottom_1);
            horDash = (DashedLine) itemView.findViewById(R.id.hor_dash);
        }
    }

}
