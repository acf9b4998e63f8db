/*
 * Shows AppItem entries in a RecyclerView, one row per item, each filled with the item's icon,
 * label and size. The base class holds the item list and the inflater, so this class only creates
 * rows from one shared layout and binds them.
 */
package app.boost.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.ViewGroup;

import com.velrizo.spaceoptimizer.R;

import app.boost.adapter.holder.ItemViewHolder;
import app.boost.model.AppItem;

public class AppListAdapter extends BaseItemAdapter<AppItem, ItemViewHolder> {

    public AppListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this.inflater.inflate(R.layout.item_memory_fast_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A failure while binding, such as a null item for an out-of-range position, is printed
        // and leaves the row partly filled instead of stopping the list.
        try {
            AppItem item = getItem(position);
            holder.icon.setImageDrawable(item.icon);
            holder.name.setText(item.label);
            // formatShortFileSize turns the raw byte count into a short, locale-aware size string.
            holder.size.setText(Formatter.formatShortFileSize(this.context, item.size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
