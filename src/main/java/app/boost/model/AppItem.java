/*
 * Data for one app row: its icon, display label and size in bytes, which AppListAdapter reads.
 */
package app.boost.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    public Drawable icon;
    public String label;
    public long size;

    public AppItem(String packageName, String label, Drawable icon, long size) {
        this.size = size;
        this.label = label;
        this.icon = icon;
    }


}
