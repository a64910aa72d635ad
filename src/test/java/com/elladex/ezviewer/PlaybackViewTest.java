/*
 * Drives the playback fragment that the live view opens through act_playback. Channel 0 is seeded
 * in live window 0, and playback is expected to show the same camera on the current day. Dates are
 * chosen through the date and time picker dialogs, and seeking is done by dragging the RulerView.
 * Checks use the play time, converted with day and minute in the default zone. Many tools exist
 * twice, as a pb_ and an apb_ view, and tests check that both stay in step and follow the focused
 * window. Timing mixes looper-clock advances (idleFor) with real Thread.sleep calls for speed and
 * section play.
 */
package com.elladex.ezviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elladex.base.http.HttpUrl;
import com.elladex.ezviewer.controller.fragment.MainActFrag_;
import com.elyt.airplayer.PlayView;
import com.rcms.mobile.phone.R;
import com.uniview.imos.widget.RulerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class PlaybackViewTest extends UiDriver {

    /** the live view with channel 0 in window 0, then its playback tool */
    void openPlayback() throws InterruptedException {
        // Only channel 0 is seeded, so live window 0 is the window act_playback reads from.
        prefs("live_windows").edit().putInt("channel0", 0).commit();
        start();
        click(R.id.act_playback);
        // Advances the main looper clock by 600 ms and then settles, so posts delayed up to that
        // span run before the checks.
        idleFor(600);
    }

    /**
     * The index counts children of the playback grid, which is separate from the live pageview
     * grid.
     */
    PlayView window(int index) {
        return window(R.id.playback_pageview, index);
    }

    /**
     * Formats with Locale.US in the default time zone, so two times compare equal exactly when
     * they fall on the same local calendar day.
     */
    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /**
     * Local minute of the hour, for example 55 for 10:55.
     */
    static int minute(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.MINUTE);
    }

    /**
     * Calendar.add rolls over month and year, so -1 on the first of a month gives the last day of
     * the previous month. ok() confirms the date, and idleFor gives the search time to finish.
     */
    void pickDay(int daysFromToday) throws InterruptedException {
        click(R.id.rl_playback_srarch_time);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((DatePickerDialog) dialog()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ok();
        idleFor(600);
    }

    /**
     * Uses the latest dialog, so it must follow an action that opened a TimePickerDialog. Section
     * play calls it twice in a row, first for the start and then for the end.
     */
    void pickTime(int hour, int minute) throws InterruptedException {
        ((TimePickerDialog) dialog()).updateTime(hour, minute);
        ok();
    }

    /**
     * A horizontal drag at y = 10. All three events share one down time, 20 ms apart, so the view
     * reads them as one gesture.
     */
    void drag(View view, float from, float to) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, from, 10, now, 0);
        touch(view, MotionEvent.ACTION_MOVE, to, 10, now, 20);
        touch(view, MotionEvent.ACTION_UP, to, 10, now, 40);
        settle();
        idleFor(600);
    }

    /**
     * The current time is taken after opening. The play time must fall on today and no later than
     * 2 s past that reading, and the search label must start with today's date.
     */
    @Test
    public void openingPlaysTodaysRecordsOfTheLiveChannel() throws InterruptedException {
        openPlayback();
        long now = System.currentTimeMillis();
        assertEquals("Camera 1", text(R.id.textView1));
        assertTrue(window(0).isPlaying());
        long time = window(0).getPlayTime();
        assertEquals(day(now), day(time));
        assertTrue(minute(time) < 50 && time <= now + 2000);
        assertTrue(text(R.id.playback_srarch_time).startsWith(day(now)));
        assertEquals("", window(0).getLoadingView().getText().toString());
    }

    /**
     * With the login refused, each of the four playback windows shows the network tip. After the
     * password is restored, the first camera list click must log in again and resume window 0.
     * Only the second click opens the list.
     */
    @Test
    public void aRefusedLoginShowsTheNetworkTipAndTheCameraListLogsInAgain() throws InterruptedException {
        HttpUrl.DEMO_PASS_WORD = "wrong";
        openPlayback();
        for (int i = 0; i < 4; i++) {
            assertEquals("Network unavailable", window(i).getLoadingView().getText().toString());
        }
        HttpUrl.DEMO_PASS_WORD = "123456";
        click(R.id.apbCameraList);
        assertEquals("Device not logged in, logging in again", toast());
        idleFor(600);
        assertTrue(window(0).isPlaying());
        click(R.id.apbCameraList);
        pick(1);
        idleFor(600);
        assertTrue(window(0).getText().startsWith("Camera 2"));
    }

    @Test
    public void aDragOnTheRulerSeeks() throws InterruptedException {
        openPlayback();
        pickDay(-1);
        // The drag direction is chosen from the current hour. The checks below need a seek of more
        // than three hours that stays on the day of the starting time.
        RulerView ruler = view(R.id.apbplayBackRulerView);
        long before = ruler.getTime();
        drag(ruler, 200, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? 100 : 300);
        long time = window(0).getPlayTime();
        assertTrue(Math.abs(time - before) > 3 * 3600000L && minute(time) < 50);
        assertEquals(day(before), day(time));
    }

    /**
     * Two days back must find records and play. One day ahead must leave window 0 stopped with the
     * no-records text. pb_off_all must empty window 0 and disable the apb_off_all twin.
     */
    @Test
    public void aDayIsSearchedAndPlayedAFutureDayHasNoRecordsOffAllEmptiesIt() throws InterruptedException {
        openPlayback();
        pickDay(-2);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(day(c.getTimeInMillis()), day(window(0).getPlayTime()));
        assertTrue(window(0).isPlaying());
        pickDay(1);
        assertFalse(window(0).isPlaying());
        assertEquals("No records on this day", window(0).getLoadingView().getText().toString());
        click(R.id.pb_off_all);
        assertEquals(-1, window(0).channel);
        assertFalse(view(R.id.apb_off_all).isEnabled());
    }

    /**
     * Pauses from one tool and resumes from the other, checking that each twin's selected state
     * mirrors the window.
     */
    @Test
    public void pauseAndResumeFromBothTools() throws InterruptedException {
        openPlayback();
        click(R.id.pb_pause2);
        assertTrue(window(0).isPaused());
        assertTrue(view(R.id.apb_pause2).isSelected());
        click(R.id.apb_pause2);
        assertFalse(window(0).isPaused());
        assertFalse(view(R.id.pb_pause2).isSelected());
    }

    /**
     * Item 4 is labelled 4x, and during a 500 ms sleep the play time must advance by at least 1900
     * ms. That is 500 × 4 = 2000 less 100 ms slack. Item 0 is labelled 1/4x.
     */
    @Test
    public void speedChangesTheLabelAndThePlayTime() throws InterruptedException {
        openPlayback();
        pickDay(-1);
        click(R.id.pb_speed2);
        pick(4);
        assertTrue(text(R.id.playback_srarch_time).endsWith("4x"));
        long time = window(0).getPlayTime();
        Thread.sleep(500);
        assertTrue(window(0).getPlayTime() - time >= 1900);
        click(R.id.apb_speed2);
        pick(0);
        assertTrue(text(R.id.playback_srarch_time).endsWith("1/4x"));
    }

    /**
     * Window 1 gets Camera 2 in split view. A section ending at 10:00 after a 10:30 start must be
     * refused with a toast. A 10:55 to 11:00 section is then expected to put window 0 at minute 0,
     * its 11:00 end. After focusing window 1 and sleeping 1.5 s, only window 0 is paused. The
     * pb_pause2 button shows the focused window's pause state.
     */
    @Test
    public void sectionPlayStartsAndPausesAtTheEndOfItsOwnWindow() throws InterruptedException {
        openPlayback();
        pickDay(-1);
        click(R.id.pb_split_screen);
        tap(window(1));
        click(R.id.apbCameraList);
        pick(1);
        idleFor(600);
        tap(window(0));
        click(R.id.pb_section_play);
        pickTime(10, 30);
        pickTime(10, 0);
        assertEquals("The end must be after the start", toast());
        click(R.id.iv_section_play);
        pickTime(10, 55);
        pickTime(11, 0);
        idleFor(600);
        assertEquals(0, minute(window(0).getPlayTime()));
        tap(window(1));
        Thread.sleep(1500);
        settle();
        assertTrue(window(0).isPaused() && !window(1).isPaused());
        assertFalse(view(R.id.pb_pause2).isSelected());
        tap(window(0));
        assertTrue(view(R.id.pb_pause2).isSelected());
    }

    /**
     * With playback paused, a switch to the third stream must go on from at least the same play
     * time and clear the pause. apb_stream_clear must go back to Main, and a second pb_maliu click
     * must hide the panel.
     */
    @Test
    public void streamSwitchesAtTheCurrentTime() throws InterruptedException {
        openPlayback();
        assertEquals("Main", text(R.id.pb_maliu));
        click(R.id.pb_pause2);
        click(R.id.pb_maliu);
        assertEquals(View.VISIBLE, view(R.id.apb_land_stream_tool).getVisibility());
        long time = window(0).getPlayTime();
        click(R.id.apb_stream_third);
        assertEquals("Third", text(R.id.pb_maliu));
        assertTrue(window(0).getText().startsWith("Camera 1 stream 2"));
        assertTrue(window(0).getPlayTime() >= time);
        assertFalse(view(R.id.pb_pause2).isSelected() || window(0).isPaused());
        click(R.id.apb_stream_clear);
        assertEquals("Main", text(R.id.pb_maliu));
        click(R.id.pb_maliu);
        assertEquals(View.GONE, view(R.id.apb_land_stream_tool).getVisibility());
    }

    @Test
    public void volumeOnAndOff() throws InterruptedException {
        openPlayback();
        click(R.id.pbVolume);
        assertTrue(window(0).isAudioOn());
        assertTrue(view(R.id.apbVolume).isSelected());
        click(R.id.apbVolume);
        assertFalse(window(0).isAudioOn());
    }

    /**
     * Recording is started from apbVideo and must show on pbVideo. Stopping it from pbVideo must
     * toast a "Video saved" message with a VID_ name and show the video marker on the tip.
     */
    @Test
    public void snapshotAndRecordShowTheTip() throws InterruptedException {
        openPlayback();
        click(R.id.apbVideo);
        assertTrue(view(R.id.pbVideo).isSelected());
        click(R.id.pbScreenShots);
        assertTrue(toast().startsWith("Snapshot saved"));
        assertEquals(View.VISIBLE, view(R.id.rl_port).getVisibility());
        click(R.id.pbVideo);
        assertTrue(toast().startsWith("Video saved") && toast().contains("VID_"));
        assertEquals(View.VISIBLE, view(R.id.port_video_type).getVisibility());
    }

    /**
     * Window 0 is set to the third stream with volume, recording and pause all on. After the
     * split, focused window 2 must show default tools, proving the tools hold per-window state.
     * Window 2 must then advance at least 900 ms during a 500 ms sleep. Leaving split must hide
     * window 0 and pause it while window 2 keeps playing.
     */
    @Test
    public void splitAndTheCameraListPlayAnotherChannelTheToolsFollowTheFocus() throws InterruptedException {
        openPlayback();
        click(R.id.apb_stream_third);
        click(R.id.pbVolume);
        click(R.id.pbVideo);
        click(R.id.pb_pause2);
        click(R.id.pb_split_screen);
        assertEquals(View.VISIBLE, window(3).getVisibility());
        assertFalse(view(R.id.pb_pause2).isSelected());
        tap(window(2));
        assertEquals("Main", text(R.id.pb_maliu));
        assertFalse(view(R.id.pbVolume).isSelected() || view(R.id.pbVideo).isSelected());
        click(R.id.apbCameraList);
        pick(2);
        idleFor(600);
        assertTrue(window(2).getText().startsWith("Camera 3"));
        assertEquals("Camera 3", text(R.id.textView1));
        tap(window(0));
        click(R.id.pb_speed2);
        pick(3);
        tap(window(2));
        long time = window(2).getPlayTime();
        Thread.sleep(500);
        assertTrue(window(2).getPlayTime() - time >= 900);
        click(R.id.pb_split_screen);
        assertEquals(View.GONE, window(0).getVisibility());
        assertTrue(window(0).isPaused() && !window(2).isPaused());
    }

    /**
     * Off-all is expected to be disabled whenever no window plays. It is enabled again once the
     * camera list fills a window.
     */
    @Test
    public void offAllAndTheDeleteMarkCloseWindows() throws InterruptedException {
        openPlayback();
        longPress(window(0));
        click(R.id.iv_delete);
        assertFalse(window(0).isPlaying());
        assertFalse(view(R.id.pb_off_all).isEnabled());
        click(R.id.apbCameraList);
        pick(1);
        idleFor(600);
        assertTrue(view(R.id.apb_off_all).isEnabled());
        click(R.id.apb_off_all);
        assertFalse(window(0).isPlaying());
        assertFalse(view(R.id.pb_off_all).isEnabled());
    }

    /**
     * A drag that starts and ends at x = 100 does not move, and the density must stay at 6 ×
     * 3600000 ms, six hours. A second apbMenu click must hide the menu again.
     */
    @Test
    public void menuAndRulerDensity() throws InterruptedException {
        openPlayback();
        click(R.id.apbMenu);
        assertEquals(View.VISIBLE, view(R.id.bottom_menu_right).getVisibility());
        assertTrue(view(R.id.apbImageMenu).isSelected());
        RulerView ruler = view(R.id.apbplayBackRulerView);
        drag(ruler, 100, 100);
        assertEquals(6 * 3600000L, ruler.getDensity());
        click(R.id.apbMenu);
        assertEquals(View.GONE, view(R.id.bottom_menu_right).getVisibility());
    }

    @Test
    public void realPlayGoesBackToLive() throws InterruptedException {
        openPlayback();
        click(R.id.pb_real_play);
        assertTrue(mController.get().getFragmentManager().findFragmentById(R.id.fl_content) instanceof MainActFrag_);
        assertTrue(window(R.id.pageview, 0).isPlaying());
    }

    /**
     * An activity pause keeps the user pause, but resuming clears it on both the window and the
     * button. A full stop ends playback, and start plus resume must replay. Going to live and back
     * must play again.
     */
    @Test
    public void leavingPausesStopsAndComesBack() throws InterruptedException {
        openPlayback();
        click(R.id.pb_pause2);
        mController.pause();
        settle();
        assertTrue(window(0).isPaused());
        mController.resume();
        settle();
        assertFalse(window(0).isPaused() || view(R.id.pb_pause2).isSelected());
        mController.pause().stop();
        settle();
        assertFalse(window(0).isPlaying());
        mController.start().resume();
        idleFor(600);
        assertTrue(window(0).isPlaying());
        click(R.id.apb_real_play);
        click(R.id.act_playback);
        idleFor(600);
        assertTrue(window(0).isPlaying());
    }
}
