/*
 * Base AsyncTask that, once the background result reaches onPostExecute on the main thread,
 * notifies an optional OnFinishListener.
 */
package com.elladex.base.asynctask;

import android.os.AsyncTask;

/**
 * 执行完成后回调 OnFinishListener 的 AsyncTask
 */
public abstract class AsyncTaskWithCallback<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public interface OnFinishListener {
        void onFinish();
    }

    private OnFinishListener mOnFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    /**
     * A subclass that overrides onPostExecute must call super, or the listener never fires. A null
     * listener is skipped.
     */
    @Override
    protected void onPostExecute(Result result) {
        if (mOnFinishListener != null) {
            mOnFinishListener.onFinish();
        }
    }
}
