// Stand-in for the ActionView widget of com.cleanwiz.applock (the tree only declares a field of
// this type).
package com.cleanwiz.applock.ui.widget.actionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view.
 */
public class ActionView extends View {
    public ActionView(Context context) {
        super(context);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
