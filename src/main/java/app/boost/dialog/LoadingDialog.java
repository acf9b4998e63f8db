/*
 * A loading dialog that spans the full screen width, wraps its content in height and can't be
 * cancelled by the user. It relies on BaseDialog for the inflater, the display metrics and the
 * setContentView override that applies layoutParams.
 */
package app.boost.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.velrizo.spaceoptimizer.R;

import app.boost.dialog.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
        this.contentView = this.inflater.inflate(R.layout.dialog_loading, null);
        // This swaps the base class's match-parent params for the window's own attributes, so the
        // width and height set below reach setContentView through BaseDialog's override.
        this.layoutParams = this.getWindow().getAttributes();
        Rect rect = new Rect();
        View view = this.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        this.layoutParams.width = this.metrics.widthPixels;
        this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setContentView(this.contentView);
        // Back presses and touches outside won't close it, so the code that shows it must dismiss
        // it.
        this.setCancelable(false);
    }

}
