package com.gridmove.jitter.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the outside paged window grid of playback; it adds nothing to DragDropPageView.
 */
public class DragDropPlayBackPageView extends DragDropPageView {

    public DragDropPlayBackPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
