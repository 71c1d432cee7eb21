/*
 * A RecyclerView adapter that shows a flat list of tree nodes in their given order, leaving out the
 * nodes under a collapsed parent. Nodes down to defaultExpandLevel (1 = top level) start expanded;
 * tapping a row with children folds or unfolds it. Subclasses bind rows in convert. The open and
 * close icon ids are for rows that draw one; the rows of this app draw none (-1).
 */
package com.talromex.widget.treelist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<TreeListNode> allNodes;
    protected List<TreeListNode> visibleNodes = new ArrayList<>();

    public TreeRecyclerAdapter(RecyclerView tree, Context context, List<TreeListNode> nodes, int defaultExpandLevel, int closeIcon, int openIcon) {
        this.context = context;
        this.allNodes = nodes;
        for (TreeListNode node : nodes) {
            node.setExpand(level(node) <= defaultExpandLevel);
        }
        refreshVisible();
    }

    public abstract void convert(TreeListNode node, RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TreeListNode node = visibleNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasChildren(node)) {
                    node.setExpand(!node.isExpand());
                    refreshVisible();
                    notifyDataSetChanged();
                }
            }
        });
        convert(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    private TreeListNode parentOf(TreeListNode node) {
        for (TreeListNode n : allNodes) {
            if (n != node && n.getId() != null && n.getId().equals(node.getParentId())) {
                return n;
            }
        }
        return null;
    }

    /** 1 for a top-level node. */
    private int level(TreeListNode node) {
        int level = 1;
        TreeListNode parent = parentOf(node);
        while (parent != null && level <= allNodes.size()) {
            level++;
            parent = parentOf(parent);
        }
        return level;
    }

    private boolean hasChildren(TreeListNode node) {
        for (TreeListNode n : allNodes) {
            if (n.getParentId() != null && n.getParentId().equals(node.getId())) {
                return true;
            }
        }
        return false;
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (TreeListNode node : allNodes) {
            boolean shown = true;
            TreeListNode parent = parentOf(node);
            int depth = 0;
            while (parent != null && depth++ <= allNodes.size()) {
                if (!parent.isExpand()) {
                    shown = false;
                    break;
                }
                parent = parentOf(parent);
            }
            if (shown) {
                visibleNodes.add(node);
            }
        }
    }
}
