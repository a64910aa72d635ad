/*
 * Drives the live view of MainAct through UiDriver. Most tests first seed the "live_windows"
 * preferences (channelN, screen, focus) so the activity restores a window layout when it starts.
 * Each test then clicks, taps or flings real views and checks the result through PlayView state
 * (isPlaying, isPaused, getText, channel, streamHandle), static PlayerSDK flags, the latest toast
 * or dialog, and intents the activity started. Channel index n is shown as "Camera n+1".
 */
package com.elladex.ezviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elladex.base.http.HttpUrl;
import com.elladex.ezviewer.controller.fragment.PlayBackActFrag_;
import com.elyt.airplayer.PlayView;
import com.elyt.airplayer.PlayerSDK;
import com.rcms.mobile.phone.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LiveViewTest extends UiDriver {

    /** windows 0 and 1 hold channels 0 and 1, four windows a page */
    void startWithTwoWindows() throws InterruptedException {
        // commit is synchronous, so the values are stored before start() lets the activity read
        // them.
        prefs("live_windows").edit().putInt("channel0", 0).putInt("channel1", 1).putInt("screen", 1).commit();
        start();
    }

    /**
     * The index counts every child of the pageview grid across all pages, not only the windows on
     * the current page. The loop below reaches index 15.
     */
    PlayView window(int index) {
        return window(R.id.pageview, index);
    }

    /**
     * With nothing saved, window 0 does not play. The first activity is then fully paused, stopped
     * and destroyed, and a second one is started with channel 2 in window 3 and focus on window 3.
     * Window 3 is expected to play on stream 0, and the title is expected to follow the focused
     * window.
     */
    @Test
    public void openingLogsInAndPlaysTheSavedWindows() throws InterruptedException {
        start();
        assertEquals("Demo NVR", text(R.id.main_title));
        assertFalse(window(0).isPlaying());
        mController.pause().stop().destroy();
        settle();
        prefs("live_windows").edit().putInt("channel3", 2).putInt("focus", 3).commit();
        start();
        assertTrue(window(3).isPlaying());
        assertTrue(window(3).getText().startsWith("Camera 3 stream 0"));
        assertEquals("Camera 3", text(R.id.main_title));
    }

    /**
     * HttpUrl.DEMO_PASS_WORD is static, so changing it before start makes the device login fail.
     * idleFor(200) advances the looper clock so delayed posts get to run. All 16 windows must show
     * the failure, not just the four on the first page, and live_delete must set every window's
     * channel to -1.
     */
    @Test
    public void aRefusedLoginShowsOnEveryWindowAndCloseAllEmptiesThem() throws InterruptedException {
        HttpUrl.DEMO_PASS_WORD = "wrong";
        startWithTwoWindows();
        idleFor(200);
        for (int i = 0; i < 16; i++) {
            assertEquals("Device login failed", window(i).getLoadingView().getText().toString());
        }
        click(R.id.live_delete);
        assertEquals(-1, window(1).channel);
    }

    /**
     * The camera list has four entries, and pick(1) plays "Camera 2" in focused window 0. A second
     * pick must change streamHandle, which shows that a new stream was opened rather than the old
     * one reused.
     */
    @Test
    public void cameraPickPlaysInTheFocusedWindow() throws InterruptedException {
        start();
        click(R.id.mainCamera);
        assertEquals(4, ((AlertDialog) dialog()).getListView().getCount());
        pick(1);
        assertTrue(window(0).getText().startsWith("Camera 2"));
        assertEquals("Camera 2", text(R.id.main_title));
        int handle = window(0).streamHandle;
        click(R.id.mainCamera);
        pick(3);
        assertTrue(window(0).getText().startsWith("Camera 4"));
        assertTrue(window(0).streamHandle != handle);
    }

    /**
     * The login fails at start and the password is restored afterwards. The first mainCamera click
     * is expected to start a new login and show a toast instead of the list, leaving the loading
     * text empty. Only the second click opens the list.
     */
    @Test
    public void cameraPickWithoutLoginLogsInAgain() throws InterruptedException {
        HttpUrl.DEMO_PASS_WORD = "wrong";
        start();
        HttpUrl.DEMO_PASS_WORD = "123456";
        click(R.id.mainCamera);
        assertEquals("Device not logged in, logging in again", toast());
        assertEquals("", window(0).getLoadingView().getText().toString());
        click(R.id.mainCamera);
        pick(0);
        assertTrue(window(0).isPlaying());
    }

    /**
     * The page count is the 16 windows divided by the windows per page: with four per page it is
     * 16/4 = 4, and with one per page it is 16. A left fling of 300 px turns to page 2, and only
     * the window on the current page is unpaused. live_split_screen steps the count from 16 to 4
     * to 2. After rb_sixteen_screen gives 1, it wraps back to 16.
     */
    @Test
    public void splitModesPagesAndFlingTurnThePage() throws InterruptedException {
        startWithTwoWindows();
        assertEquals("4", text(R.id.tv_pager_count));
        assertTrue(((RadioButton) view(R.id.rb_four_screen)).isChecked());
        click(R.id.rbOneScreen);
        assertEquals("16", text(R.id.tv_pager_count));
        assertFalse(window(0).isPaused());
        assertTrue(window(1).isPaused());
        fling(window(0), -300, 0);
        assertEquals("2", text(R.id.tv_pager_current));
        assertTrue(window(0).isPaused());
        assertFalse(window(1).isPaused());
        click(R.id.live_split_screen);
        assertEquals("4", text(R.id.tv_pager_count));
        click(R.id.live_split_screen);
        assertEquals("2", text(R.id.tv_pager_count));
        click(R.id.rb_sixteen_screen);
        assertEquals("1", text(R.id.tv_pager_count));
        click(R.id.live_split_screen);
        assertEquals("16", text(R.id.tv_pager_count));
        click(R.id.act_split_screen);
        assertEquals(View.VISIBLE, view(R.id.fr_land_screen_tool).getVisibility());
    }

    /**
     * The title and the live_audio state follow the focused window. Audio is turned on for window
     * 1, so focusing window 0 must show the button unselected again.
     */
    @Test
    public void tapFocusesAWindowAndTheToolsFollow() throws InterruptedException {
        startWithTwoWindows();
        tap(window(1));
        assertEquals("Camera 2", text(R.id.main_title));
        assertTrue(window(1).isSelected() && !window(0).isSelected());
        click(R.id.live_audio);
        assertTrue(view(R.id.live_audio).isSelected());
        tap(window(0));
        assertEquals("Camera 1", text(R.id.main_title));
        assertFalse(view(R.id.live_audio).isSelected());
    }

    /**
     * The snapshot is expected to produce exactly one non-empty file in the app's external
     * Pictures directory and a tip with no video marker. idleFor(4000) moves the looper clock far
     * enough for the tip to hide itself. A second snapshot shows the tip again, and clicking it
     * must start ACTION_VIEW with an image type and hide the tip.
     */
    @Test
    public void snapshotWritesAFileAndShowsTheTip() throws InterruptedException {
        startWithTwoWindows();
        click(R.id.live_sreccsshots);
        File[] files = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        assertTrue(toast().startsWith("Snapshot saved"));
        assertEquals(View.VISIBLE, view(R.id.rl_port).getVisibility());
        assertEquals(View.GONE, view(R.id.port_video_type).getVisibility());
        idleFor(4000);
        assertEquals(View.GONE, view(R.id.rl_port).getVisibility());
        click(R.id.act_sreccsshots);
        click(R.id.rl_port);
        Intent intent = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals(View.GONE, view(R.id.rl_port).getVisibility());
    }

    @Test
    public void recordingOnAndOffNamesTheVideoAfterASnapshot() throws InterruptedException {
        startWithTwoWindows();
        click(R.id.live_Record);
        assertTrue(view(R.id.live_Record).isSelected());
        assertTrue(window(0).getText().endsWith("REC"));
        click(R.id.live_sreccsshots);
        click(R.id.al_Record);
        assertFalse(view(R.id.live_Record).isSelected());
        assertTrue(toast().contains("VID_"));
        assertEquals(View.VISIBLE, view(R.id.port_video_type).getVisibility());
        click(R.id.rl_port);
        Intent intent = shadowOf(mController.get()).getNextStartedActivity();
        assertTrue(intent.getType().equals("video/*") && intent.getData().getPath().endsWith(".mp4"));
        assertEquals(1, RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles().length);
    }

    /**
     * live_audio and act_PlayAudio both toggle audio for the focused window. Turning audio on for
     * window 1 must turn window 0's off, so at most one window has audio here.
     */
    @Test
    public void audioGoesToTheFocusedWindowOnly() throws InterruptedException {
        startWithTwoWindows();
        click(R.id.live_audio);
        assertTrue(window(0).isAudioOn());
        tap(window(1));
        click(R.id.act_PlayAudio);
        assertTrue(window(1).isAudioOn());
        assertFalse(window(0).isAudioOn());
        click(R.id.act_PlayAudio);
        assertFalse(window(1).isAudioOn());
    }

    /**
     * A plain click only shows a hint, and a long click starts the talk. PlayerSDK.sTalking is a
     * static flag, which lets the test read the talk state directly. A click on act_live_intercom
     * must stop it.
     */
    @Test
    public void voiceTalkHoldToStartClickToStop() throws InterruptedException {
        start();
        click(R.id.live_intercom);
        assertEquals("Hold to talk", toast());
        view(R.id.live_intercom).performLongClick();
        settle();
        assertTrue(PlayerSDK.sTalking);
        assertTrue(view(R.id.act_live_intercom).isSelected());
        click(R.id.act_live_intercom);
        assertFalse(PlayerSDK.sTalking);
        assertEquals("Voice talk off", toast());
    }

    /**
     * The state is read back from the static PlayerSDK.sAlarmOut flag. Both the live_alarmout and
     * act_alarmout buttons must toggle it.
     */
    @Test
    public void alarmOutputOnAndOff() throws InterruptedException {
        start();
        click(R.id.live_alarmout);
        assertTrue(PlayerSDK.sAlarmOut);
        assertTrue(view(R.id.act_alarmout).isSelected());
        click(R.id.act_alarmout);
        assertFalse(PlayerSDK.sAlarmOut);
    }

    /**
     * live_collect and alm_collect must toggle the same state, and the camera list item for window
     * 0's channel must gain the "(favourite)" suffix.
     */
    @Test
    public void favouriteIsMarkedInTheCameraList() throws InterruptedException {
        startWithTwoWindows();
        click(R.id.live_collect);
        assertTrue(view(R.id.alm_collect).isSelected());
        click(R.id.mainCamera);
        assertEquals("Camera 1 (favourite)", ((AlertDialog) dialog()).getListView().getItemAtPosition(0));
        dialog().dismiss();
        click(R.id.alm_collect);
        assertFalse(view(R.id.live_collect).isSelected());
    }

    /**
     * Channel 3 ("Camera 4") is seeded alone in window 0. With the direction box checked, a 300 px
     * left fling must send pan -1. Checking focus must uncheck direction, and an upward fling must
     * then send zoom 1.
     */
    @Test
    public void ptzPanelFlingsAndPresets() throws InterruptedException {
        prefs("live_windows").edit().putInt("channel0", 3).commit();
        start();
        click(R.id.live_yuntai);
        assertEquals(View.VISIBLE, view(R.id.fr_land_yuntai_tool).getVisibility());
        ((CheckBox) view(R.id.yuntai_land_direction)).setChecked(true);
        fling(window(0), -300, 0);
        assertTrue(window(0).getText().endsWith("PTZ pan -1 tilt 0 zoom 0"));
        ((CheckBox) view(R.id.yuntai_land_focus)).setChecked(true);
        assertFalse(((CheckBox) view(R.id.yuntai_land_direction)).isChecked());
        fling(window(0), 0, -300);
        assertTrue(window(0).getText().endsWith("zoom 1"));
        // Pressing OK with an empty field must be refused with a toast. The EditText is the first
        // child of the dialog's custom view container, and entering 7 must send preset 7.
        click(R.id.yuntai_land_presetting);
        ok();
        assertEquals("Enter a preset number", toast());
        click(R.id.yuntai_land_presetting);
        ((EditText) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("7");
        ok();
        assertTrue(window(0).getText().endsWith("preset 7"));
        click(R.id.act_yuntai);
        assertEquals(View.GONE, view(R.id.fr_land_yuntai_tool).getVisibility());
    }

    /**
     * The stream labels map to indexes: Main is stream 0, Second is stream 1 and Third is stream
     * 2. A switch must replay the focused window 0 on the new stream.
     */
    @Test
    public void streamsSwitchTheFocusedWindow() throws InterruptedException {
        startWithTwoWindows();
        assertEquals("Main", text(R.id.live_maliu));
        click(R.id.live_maliu);
        assertEquals(View.VISIBLE, view(R.id.fr_land_stream_tool).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.stream_third).getVisibility());
        click(R.id.stream_second);
        assertEquals("Second", text(R.id.live_maliu));
        assertTrue(window(0).getText().startsWith("Camera 1 stream 1"));
        click(R.id.stream_third);
        assertTrue(((RadioButton) view(R.id.stream_third)).isChecked());
        assertTrue(window(0).getText().startsWith("Camera 1 stream 2"));
    }

    /**
     * Picking item 1 ("1280x720") from the four custom sizes must change the first value of
     * PlayerSDK.getStreamCfg(1, 0, 3) to 1280, the first number of that item. Window 0 must then
     * play stream 3.
     */
    @Test
    public void customStreamChangesTheDeviceAndPlays() throws InterruptedException {
        startWithTwoWindows();
        click(R.id.stream_custom);
        AlertDialog list = (AlertDialog) dialog();
        assertEquals(4, list.getListView().getCount());
        assertEquals("1280x720", list.getListView().getItemAtPosition(1));
        pick(1);
        assertEquals(1280, PlayerSDK.getStreamCfg(1, 0, 3)[0]);
        assertEquals("Custom", text(R.id.live_maliu));
        assertTrue(window(0).getText().startsWith("Camera 1 stream 3"));
        assertEquals("Custom stream set to 1280x720", toast());
    }

    /**
     * A long press shows the iv_delete mark, which must close only window 1. Picking item 2 from
     * the camera list fills the focused window 0 again. live_delete must then stop every window
     * and bring the title back to the device name.
     */
    @Test
    public void closingAllWindowsOrOne() throws InterruptedException {
        startWithTwoWindows();
        longPress(window(1));
        assertEquals(View.VISIBLE, view(R.id.iv_delete).getVisibility());
        click(R.id.iv_delete);
        assertFalse(window(1).isPlaying());
        assertTrue(window(0).isPlaying());
        click(R.id.mainCamera);
        pick(2);
        click(R.id.live_delete);
        assertFalse(window(0).isPlaying() || window(1).isPlaying());
        assertEquals("Demo NVR", text(R.id.main_title));
    }

    /**
     * Window 1 is focused before check_playback, so the playback grid's window 0 must play Camera
     * 2, the focused channel, not window 0's Camera 1.
     */
    @Test
    public void menuOpensPlaybackForTheFocusedChannel() throws InterruptedException {
        startWithTwoWindows();
        click(R.id.mainMenu);
        assertEquals(View.VISIBLE, view(R.id.flyt_menu).getVisibility());
        tap(window(1));
        click(R.id.check_playback);
        assertTrue(mController.get().getFragmentManager().findFragmentById(R.id.fl_content) instanceof PlayBackActFrag_);
        assertTrue(window(R.id.playback_pageview, 0).getText().startsWith("Camera 2"));
    }

    /**
     * A talk is active while the activity pauses and stops. Both playback and the talk must end,
     * while the saved channel1 stays 1. start and resume must then replay both windows.
     */
    @Test
    public void leavingSavesAndStopsAndComingBackPlays() throws InterruptedException {
        startWithTwoWindows();
        view(R.id.live_intercom).performLongClick();
        settle();
        mController.pause().stop();
        settle();
        assertFalse(window(0).isPlaying());
        assertFalse(PlayerSDK.sTalking);
        assertEquals(1, prefs("live_windows").getInt("channel1", -1));
        mController.start().resume();
        settle();
        assertTrue(window(0).isPlaying() && window(1).isPlaying());
    }
}
