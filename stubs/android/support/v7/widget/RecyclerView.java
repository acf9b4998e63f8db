/*
 * Unlike the library's RecyclerView, which creates and recycles rows only for visible positions,
 * this stub builds and binds a fresh row for every item on each notify, including
 * notifyItemRangeRemoved, and setLayoutManager ignores its argument.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Small replacement for the support library's RecyclerView: a scrolling column that makes one row
 * per adapter item and makes them again on each notify.
 */
public class RecyclerView extends ScrollView {

    private final LinearLayout rows;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observer = null;
        }
        this.adapter = adapter;
        adapter.observer = this;
        showRows();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // the rows always stand in one vertical column
    }

    void showRows() {
        rows.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            adapter.onBindViewHolder(holder, i);
            rows.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView observer;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public final boolean hasObservers() {
            return observer != null;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // rows are made anew on each notify, so ids are never asked for
        }

        public final void notifyDataSetChanged() {
            if (observer != null) {
                observer.showRows();
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
