/*
 * Dialog base with the BaseDialog style that prepares an inflater, display metrics and default
 * layout params for subclasses, and registers itself as its own show and dismiss listener.
 * Subclasses set contentView and layoutParams and then call setContentView, which applies the
 * current layoutParams. The click, show and dismiss hooks are empty here, for subclasses to
 * override.
 */
package app.boost.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrizo.spaceoptimizer.R;

public class BaseDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    public LayoutInflater inflater;
    public DisplayMetrics metrics;
    public ViewGroup.LayoutParams layoutParams;
    public View contentView;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        // The default is match-parent both ways, so a subclass that wants another size must
        // replace or change layoutParams before calling setContentView.
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.metrics = context.getResources().getDisplayMetrics();
        this.inflater = LayoutInflater.from(context);
        // The context must be an Activity, because any other Context fails this cast.
        Activity activity = (Activity) context;
        this.setOnShowListener(this);
        this.setOnDismissListener(this);
    }

    @Override
    public void setContentView(View view) {
        // The view is passed with layoutParams so the window sizes the content to them.
        super.setContentView(view, this.layoutParams);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

}
