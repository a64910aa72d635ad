package com.elyt.airplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the device SDK's video window. It "plays" by drawing a solid colour (dark when
 * empty, green when playing, amber when paused) with a line of text: channel, stream, play time
 * in playback, PTZ position and REC. Stream calls only change state and call postInvalidate, so
 * they are safe from any thread.
 */
public class PlayView extends FrameLayout {

    private static int sNextHandle = 1;

    public int screenIndex;
    public int userId = -1;
    public int channel = -1;
    public int streamType;
    public int streamHandle = -1;

    private final TextView mLoadingView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile boolean mPlayBack;
    private volatile boolean mPaused;
    private volatile boolean mAudio;
    private volatile boolean mRecording;
    private volatile int mSpeed;
    private long mBaseTime;
    private long mBaseClock;

    public PlayView(Context context) {
        super(context);
        setWillNotDraw(false);
        mLoadingView = new TextView(context);
        mLoadingView.setTextColor(Color.WHITE);
        mLoadingView.setGravity(Gravity.CENTER);
        addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getLoadingView() {
        return mLoadingView;
    }

    public boolean startRealPlay(int userId, int channel, int streamType) {
        return start(userId, channel, streamType, false, 0);
    }

    public boolean startPlayBack(int userId, int channel, long time, int streamType) {
        return start(userId, channel, streamType, true, time);
    }

    private synchronized boolean start(int userId, int channel, int streamType, boolean playBack, long time) {
        stop();
        if (PlayerSDK.getStreamCfg(userId, channel, streamType) == null) {
            return false;
        }
        this.userId = userId;
        this.channel = channel;
        this.streamType = streamType;
        streamHandle = nextHandle();
        mPlayBack = playBack;
        mBaseTime = time;
        mBaseClock = System.currentTimeMillis();
        postInvalidate();
        return true;
    }

    private static synchronized int nextHandle() {
        return sNextHandle++;
    }

    /** stops the stream; getPlayTime keeps the time it stopped at */
    public synchronized void stop() {
        mBaseTime = getPlayTime();
        streamHandle = -1;
        mPaused = false;
        mAudio = false;
        mRecording = false;
        mSpeed = 0;
        postInvalidate();
    }

    public synchronized void pause() {
        if (isPlaying() && !mPaused) {
            mBaseTime = getPlayTime();
            mPaused = true;
            postInvalidate();
        }
    }

    public synchronized void resume() {
        if (mPaused) {
            mBaseClock = System.currentTimeMillis();
            mPaused = false;
            postInvalidate();
        }
    }

    public boolean isPlaying() {
        return streamHandle != -1;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** -2..2 is 1/4x..4x */
    public synchronized void setSpeed(int speed) {
        mBaseTime = getPlayTime();
        mBaseClock = System.currentTimeMillis();
        mSpeed = speed;
    }

    public synchronized long getPlayTime() {
        if (mPaused || !isPlaying()) {
            return mBaseTime;
        }
        return mBaseTime + (long) ((System.currentTimeMillis() - mBaseClock) * Math.pow(2, mSpeed));
    }

    public void setAudio(boolean on) {
        mAudio = on && isPlaying();
    }

    public boolean isAudioOn() {
        return mAudio;
    }

    public boolean capture(String path) {
        return isPlaying() && writeFrame(path);
    }

    public boolean startRecord(String path) {
        mRecording = isPlaying() && writeFrame(path);
        postInvalidate();
        return mRecording;
    }

    public void stopRecord() {
        mRecording = false;
        postInvalidate();
    }

    public boolean isRecording() {
        return mRecording;
    }

    private boolean writeFrame(String path) {
        int w = Math.max(getWidth(), 352);
        int h = Math.max(getHeight(), 288);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(bitmap), w, h);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawFrame(canvas, getWidth(), getHeight());
    }

    private void drawFrame(Canvas canvas, int w, int h) {
        canvas.drawColor(!isPlaying() ? Color.rgb(32, 32, 32) : mPaused ? Color.rgb(120, 90, 20) : Color.rgb(30, 90, 50));
        if (isSelected()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(6);
            mPaint.setColor(Color.rgb(80, 160, 255));
            canvas.drawRect(3, 3, w - 3, h - 3, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(Math.max(12, h / 12f));
        String line = "";
        float y = mPaint.getTextSize() + 8;
        for (String word : getText().split(" ")) {
            if (line.length() > 0 && mPaint.measureText(line + " " + word) > w - 24) {
                canvas.drawText(line, 12, y, mPaint);
                y += mPaint.getTextSize() * 1.2f;
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }
        }
        canvas.drawText(line, 12, y, mPaint);
    }

    /** the line the window shows over its picture */
    public String getText() {
        if (!isPlaying()) {
            return "";
        }
        String text = PlayerSDK.getChannelName(userId, channel) + " stream " + streamType;
        if (mPlayBack) {
            text += " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(getPlayTime()));
        }
        text += " " + PlayerSDK.getPtzPosition(userId, channel);
        return mRecording ? text + " REC" : text;
    }
}
