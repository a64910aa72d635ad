package com.gridmove.jitter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elyt.airplayer.PlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside paged window grid: it shows one page of windows (1, 4, 9 or 16 a
 * page) in a square grid and leaves the windows of the other pages out.
 */
public class DragDropPageView extends ViewGroup {

    private List<PlayView> mPlayViews = new ArrayList<PlayView>();
    private volatile int mScreenCount = 1;
    private volatile int mCurrentPage;

    public DragDropPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayViews(List<PlayView> playViews) {
        removeAllViews();
        mPlayViews = playViews;
        for (PlayView playView : playViews) {
            addView(playView);
        }
        update();
    }

    public void setScreenMode(int count) {
        mScreenCount = count;
        mCurrentPage = Math.min(mCurrentPage, getPageCount() - 1);
        update();
    }

    public void setCurrentPage(int page) {
        mCurrentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        update();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageCount() {
        return Math.max(1, (mPlayViews.size() + mScreenCount - 1) / mScreenCount);
    }

    public boolean isOnCurrentPage(int index) {
        return index / mScreenCount == mCurrentPage;
    }

    private void update() {
        for (int i = 0; i < mPlayViews.size(); i++) {
            mPlayViews.get(i).setVisibility(isOnCurrentPage(i) ? View.VISIBLE : View.GONE);
        }
        requestLayout();
    }

    private int columns() {
        return (int) Math.round(Math.sqrt(mScreenCount));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cell = MeasureSpec.makeMeasureSpec(width / columns(), MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / columns(), MeasureSpec.EXACTLY);
        for (PlayView playView : mPlayViews) {
            playView.measure(cell, cellHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        int w = (r - l) / columns;
        int h = (b - t) / columns;
        for (int i = 0; i < mPlayViews.size(); i++) {
            int cell = i % mScreenCount;
            int x = cell % columns * w;
            int y = cell / columns * h;
            mPlayViews.get(i).layout(x, y, x + w, y + h);
        }
    }
}
