/*
 * Handles the RecyclerView plumbing for the status grids so that subclasses only create and bind
 * rows. onCreateViewHolder ignores viewType, and onBindViewHolder passes the call straight
 * through. The list is a wildcard ArrayList, so subclasses cast its elements. updateItems swaps
 * the whole list reference and calls notifyDataSetChanged, which rebinds every visible row; the
 * old list object is left untouched.
 */
package app.statussaver.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import host.HostActivity;

/**
 * Grid adapter of the status lists: holds the host and the rows, and creates and binds each row
 * through onCreateItemHolder and onBindItem. Content rows have view type 1, as type 0 would take
 * the full width in the grids' span lookups.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public HostActivity host;
    public ArrayList<?> list;

    public BaseRecyclerAdapter(HostActivity host, ArrayList<?> list) {
        this.host = host;
        this.list = list;
    }

    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent);

    public abstract void onBindItem(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindItem(viewHolder, position);
    }

    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public void updateItems(ArrayList<?> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
