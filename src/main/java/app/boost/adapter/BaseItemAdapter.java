/*
 * Base RecyclerView adapter that keeps an in-memory item list together with the context, inflater
 * and resources that subclasses use to build rows. Subclasses create and bind view holders, and
 * this class answers count and position lookups from the list. Callers fill the list through
 * addItems and then notify the adapter themselves.
 */
package app.boost.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<T> items;
    public Resources resources;

    public BaseItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.resources = context.getResources();
    }

    public T getItem(int position) {
        // A position at or past the end returns null instead of throwing, but a negative position
        // still reaches ArrayList.get and throws.
        return this.getItemCount() > position ? this.items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        return this.items == null ? 0 : this.items.size();
    }

    public boolean addItems(List<T> items) {
        // A null argument is ignored and returns false; otherwise the items are appended after the
        // existing ones, so callers clear first to replace them. No change notification is sent
        // here.
        return items == null ? false : this.items.addAll(items);
    }

    @Override
    public long getItemId(int position) {
        // switches the adapter to stable ids before answering
        if (this.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        } else {
            this.setHasStableIds(true);
            // The id is the item's hashCode, so items with equal hash codes get the same id.
            return this.getItem(position).hashCode();
        }
    }

    @Override
    public void onClick(View item) {

    }

}
