package com.telterio.showhideimage;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that remembers which positions are selected.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    /**
     * Flips one position and redraws its cell.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Clears the selection and redraws the selected cells.
     */
    public void clear_all_Selection() {
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    /**
     * Selects one position without redrawing; the caller notifies once it is done (it may run on a
     * worker thread).
     */
    public void toggleall_iteamSelection(int position) {
        selectedItems.put(position, true);
    }

    /**
     * Selects every position, or none, and redraws all cells.
     */
    public void select_all(boolean select) {
        clear_all_Selection();
        if (select) {
            for (int i = 0; i < getItemCount(); i++) {
                toggleall_iteamSelection(i);
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Selected positions in ascending order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
