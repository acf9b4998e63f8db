/*
 * Data for one junk entry: package name, icon, label, size and a system flag. MeoTaskListener
 * leaves system entries out when it totals sizes.
 */
package app.boost.model;

import android.graphics.drawable.Drawable;

public class JunkItem implements Comparable {

    public Drawable icon;
    public String label;
    public String packageName;
    public long size;
    public boolean system;

    public JunkItem() {
    }

    public JunkItem(String packageName, int reserved1, int reserved2) {
        this.packageName = packageName;
    }

    // orders by package name, then by size from largest to smallest
    @Override
    public int compareTo(Object item) {
        // The argument must be a JunkItem, and both items need a non-null packageName, which only
        // the three-argument constructor sets.
        JunkItem item1 = (JunkItem) item;
        int result;

        if (this.packageName.compareTo(item1.packageName) == 0) {
            // Example: in one package, this.size 200 against 500 gives 1, so the 500-byte item
            // sorts first.
            result = this.size < item1.size ? 1 : (this.size == item1.size ? 0 : -1);
        } else {
            result = this.packageName.compareTo(item1.packageName);
        }

        return result;
    }
}
