/*
 * Shows JunkItem entries in a RecyclerView, using the same row layout and view holder as
 * AppListAdapter and binding each item's icon, label and size. Only the binding differs from the
 * app list.
 */
package app.boost.adapter;

import a.b.d.e.a.q;

import android.content.Context;
import android.view.ViewGroup;

import com.velrizo.spaceoptimizer.R;

import app.boost.adapter.holder.ItemViewHolder;
import app.boost.model.JunkItem;

/**
 * Lists JunkItem entries; sizes are formatted by q rather than Formatter.
 */
public class CacheListAdapter extends BaseItemAdapter<JunkItem, ItemViewHolder> {

    public CacheListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this.inflater.inflate(R.layout.item_memory_fast_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Any exception while binding, for example a null item from getItem, is printed and the
        // row stays partly bound.
        try {
            JunkItem item = getItem(position);
            holder.icon.setImageDrawable(item.icon);
            holder.name.setText(item.label);
            holder.size.setText(q.a(item.size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
