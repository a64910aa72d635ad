package com.uniview.imos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for the outside time ruler: the time under its centre line, record segments drawn as
 * bars, and a drag that moves the time. The listener hears the time when a drag ends; a touch
 * without a drag is a click.
 */
public class RulerView extends View {

    public interface OnTimeChangedListener {
        void onTimeChanged(long time);
    }

    private final Paint mPaint = new Paint();
    private long mTime;
    private long[] mRecords = new long[0];
    private long mDensity = 24 * 3600000L;
    private OnTimeChangedListener mListener;
    private float mDownX;
    private long mDownTime;
    private boolean mDragging;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long time) {
        mTime = time;
        invalidate();
    }

    public long getTime() {
        return mTime;
    }

    public void setRecords(long[] records) {
        mRecords = records == null ? new long[0] : records;
        invalidate();
    }

    /** how many ms the ruler's width shows */
    public void setDensity(long msPerScreen) {
        mDensity = msPerScreen;
        invalidate();
    }

    public long getDensity() {
        return mDensity;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownTime = mTime;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                mDragging |= Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mDragging) {
                    setTime(mDownTime - (long) (dx * mDensity / Math.max(1, getWidth())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                } else if (mListener != null) {
                    mListener.onTimeChanged(mTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(40, 40, 40));
        float left = mTime - mDensity / 2f;
        mPaint.setColor(Color.rgb(60, 170, 90));
        for (int i = 0; i + 1 < mRecords.length; i += 2) {
            canvas.drawRect((mRecords[i] - left) * w / mDensity, h / 2f, (mRecords[i + 1] - left) * w / mDensity, h, mPaint);
        }
        mPaint.setColor(Color.rgb(255, 80, 80));
        canvas.drawRect(w / 2f - 1, 0, w / 2f + 1, h, mPaint);
    }
}
