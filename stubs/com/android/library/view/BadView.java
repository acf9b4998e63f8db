package com.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view: an empty view that shows no banner.
 */
public class BadView extends View {

    public BadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
    }

    public void reload() {
    }
}
