/*
 * Caches the icon, name and size views of one list row, so adapters can bind without searching the
 * view tree each time. Both list adapters inflate the layout that supplies these ids.
 */
package app.boost.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrizo.spaceoptimizer.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView name;
    public TextView size;

    public ItemViewHolder(View item) {
        super(item);
        // findViewById returns null when the layout lacks an id, and binding then fails inside the
        // adapters' try blocks.
        this.icon = (ImageView) item.findViewById(R.id.item_icon);
        this.name = (TextView) item.findViewById(R.id.item_name);
        this.size = (TextView) item.findViewById(R.id.item_size);
    }
}
