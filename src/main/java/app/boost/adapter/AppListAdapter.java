package app.boost.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.ViewGroup;

import com.velrizo.spaceoptimizer.R;

import app.boost.adapter.holder.ItemViewHolder;
import app.boost.model.AppItem;

/**
 * Lists AppItem entries with icon, label and a short formatted size.
 */
public class AppListAdapter extends BaseItemAdapter {

    public AppListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ItemViewHolder(this.inflater.inflate(R.layout.item_memory_fast_app, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;

        try {
            // A bind failure, such as a wrong item type, is caught and printed, leaving the row as
            // it was.
            AppItem item = (AppItem) getItem(position);
            holder1.icon.setImageDrawable(item.icon);
            holder1.name.setText(item.label);
            holder1.size.setText(Formatter.formatShortFileSize(this.context, item.size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
