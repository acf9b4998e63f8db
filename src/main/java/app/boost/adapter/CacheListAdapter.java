package app.boost.adapter;

import a.b.d.e.a.q;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velrizo.spaceoptimizer.R;

import app.boost.adapter.holder.ItemViewHolder;
import app.boost.model.JunkItem;

/**
 * Lists JunkItem entries; sizes are formatted by q rather than Formatter.
 */
public class CacheListAdapter extends BaseItemAdapter {

    public CacheListAdapter(Context context) {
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
            JunkItem item = (JunkItem) getItem(position);
            holder1.icon.setImageDrawable(item.icon);
            holder1.name.setText(item.label);
            holder1.size.setText(q.a(item.size));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
