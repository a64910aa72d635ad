/*
 * Adds no behaviour to HorizontalScrollView; its three constructors pass straight to the
 * superclass, so it can be built in code or inflated from layout XML with attributes or a default
 * style.
 */
package com.elladex.ezviewer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MenuHorizontalScrollView extends HorizontalScrollView {

    public MenuHorizontalScrollView(Context context) {
        super(context);
    }

    public MenuHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
