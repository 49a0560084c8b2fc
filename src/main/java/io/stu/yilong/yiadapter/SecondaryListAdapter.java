/*
 * Flattens a list of groups into RecyclerView rows: each group takes one header row, followed by
 * its sub rows only while its flag in opened is true. getItemCount and locate walk the same
 * layout, so opened must hold exactly one flag per entry of dataTrees, and setData rebuilds it
 * with every group closed. Binding a header installs a toggle that flips its flag and redraws the
 * whole list. Binding a sub row forwards its group and sub index to onSubItemClick.
 */
package io.stu.yilong.yiadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.stu.yilong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表: 每组一行, 点组行展开或收起它的子行, 点子行交给 onSubItemClick
 */
public abstract class SecondaryListAdapter<K, V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both lists start empty so getItemCount returns 0 before setData is called.
     */
    private List<DataTree<K, V>> dataTrees = new ArrayList<>();
    /**
     * Flag at index g belongs to the group at index g of dataTrees.
     */
    private List<Boolean> opened = new ArrayList<>();

    public void setData(List<DataTree<K, V>> dataTrees) {
        this.dataTrees = dataTrees;
        opened = new ArrayList<>();
        // A fresh list of false values is built on each call so its size always matches the new
        // data.
        for (int i = 0; i < dataTrees.size(); i++) {
            opened.add(false);
        }
        notifyDataSetChanged();
    }

    /** 子行被点: 第 group 组的第 sub 个 */
    protected abstract void onSubItemClick(int group, int sub);

    /** 列表位置对应的 {组, 子行}, 组行的子行为 -1 */
    private int[] locate(int position) {
        // Each group uses up one row for its header plus its sub count if open. With groups of 2
        // and 3 sub items and only the first open: position 3 gives subs 2 at g 0, 3 > 2, so
        // position becomes 0 and g 1 returns {1, -1}.
        for (int g = 0; g < dataTrees.size(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            int subs = opened.get(g) ? dataTrees.get(g).getSubItems().size() : 0;
            if (position <= subs) {
                return new int[]{g, position - 1};
            }
            position -= subs + 1;
        }
        // Reached only for a position at or beyond getItemCount.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        // Header rows count once each and open groups add their sub counts; in the example above 2
        // + 2 = 4.
        int count = dataTrees.size();
        for (int g = 0; g < dataTrees.size(); g++) {
            if (opened.get(g)) {
                count += dataTrees.get(g).getSubItems().size();
            }
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // at is captured by the click listeners below, and notifyDataSetChanged rebinds every row
        // after a toggle, so the captured indices are refreshed.
        int[] at = locate(position);
        TextView text = (TextView) holder.itemView;
        DataTree<K, V> tree = dataTrees.get(at[0]);
        // Padding is given in dp and scaled by density: 16 dp at density 2 becomes 32 px.
        float dp = text.getResources().getDisplayMetrics().density;
        if (at[1] < 0) {
            text.setText(String.valueOf(tree.getGroupItem()));
            text.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, opened.get(at[0]) ? R.mipmap.zhan : R.mipmap.he, 0);
            holder.itemView.setOnClickListener(v -> {
                opened.set(at[0], !opened.get(at[0]));
                notifyDataSetChanged();
            });
        } else {
            text.setText(String.valueOf(tree.getSubItems().get(at[1])));
            text.setPadding((int) (40 * dp), 0, (int) (16 * dp), 0);
            // All rows share one view type, so a recycled header may come back as a sub row; its
            // arrow must be cleared here.
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.itemView.setOnClickListener(v -> onSubItemClick(at[0], at[1]));
        }
    }

    /**
     * Holds one group item and its sub list; the list is kept by reference and its size is read
     * again on every count and locate.
     */
    public static class DataTree<K, V> {
        private K groupItem;
        private List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }
}
