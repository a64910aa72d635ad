/*
 * Base class for the UI tests. start() launches MainAct and keeps its controller for the helpers,
 * and @After pauses, stops and destroys it. Every helper that acts on the UI ends with settle(),
 * which waits until both the main looper and the AndroidAnnotations background executor have gone
 * quiet. Only then are later assertions made. Dialog and toast helpers read Robolectric's record
 * of the latest one shown.
 */
package com.elladex.ezviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elladex.ezviewer.controller.activity.MainAct;
import com.elyt.airplayer.PlayView;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user would: starts MainAct, clicks and touches real views, and lets the
 * main looper and the background work finish between steps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UiDriver {

    ActivityController<MainAct> mController;

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    void start() throws InterruptedException {
        mController = Robolectric.buildActivity(MainAct.class).setup();
        settle();
    }

    @After
    public void finish() throws InterruptedException {
        mController.pause().stop();
        settle();
        mController.destroy();
        settle();
    }

    /**
     * Each round runs every due main-looper message, then sleeps 30 ms in real time so executor
     * threads can run and post back. The loop ends only after three rounds in a row find no active
     * or queued executor task and an idle looper. Any busy round resets the count, so settle waits
     * at least about 90 ms. The cast requires DEFAULT_EXECUTOR to be a ThreadPoolExecutor.
     */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            boolean idle = executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /**
     * Moves only the looper's clock, running messages due within ms. Real threads and
     * Thread.sleep-based timing are not sped up.
     */
    static void idleFor(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    <T extends View> T view(int id) {
        return mController.get().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(int id) throws InterruptedException {
        view(id).performClick();
        settle();
    }

    /**
     * The index counts the grid's direct children, which are cast to PlayView.
     */
    PlayView window(int grid, int index) {
        return (PlayView) ((ViewGroup) view(grid)).getChildAt(index);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void pick(int item) throws InterruptedException {
        shadowOf((AlertDialog) dialog()).clickOnItem(item);
        settle();
    }

    static void ok() throws InterruptedException {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * The event time is downTime + delay, and the meta state is 0. The caller picks the action and
     * the coordinates in view-local pixels.
     */
    static void touch(View view, int action, float x, float y, long downTime, long delay) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + delay, action, x, y, 0));
    }

    static void tap(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, 50, 50, now, 0);
        touch(view, MotionEvent.ACTION_UP, 50, 50, now, 50);
        settle();
    }

    /**
     * Moves the looper clock 100 ms past the long-press timeout before the UP event, so the view's
     * delayed long-press check fires while the finger is still down.
     */
    static void longPress(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, 50, 50, now, 0);
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        touch(view, MotionEvent.ACTION_UP, 50, 50, now, ViewConfiguration.getLongPressTimeout() + 100);
        settle();
    }

    /** a quick swipe by (dx, dy) from (150, 150) */
    static void fling(View view, float dx, float dy) throws InterruptedException {
        // For dx = -300, x goes 150, 0, -150 at 0, 10, 20 and 30 ms. That is 300 px in 20 ms, fast
        // enough to be read as a fling rather than a scroll.
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, 150, 150, now, 0);
        touch(view, MotionEvent.ACTION_MOVE, 150 + dx / 2, 150 + dy / 2, now, 10);
        touch(view, MotionEvent.ACTION_MOVE, 150 + dx, 150 + dy, now, 20);
        touch(view, MotionEvent.ACTION_UP, 150 + dx, 150 + dy, now, 30);
        settle();
    }
}
