/*
 * Runs a live-view screen of 16 PlayView windows, shown one page at a time by DragDropPageView in
 * 1, 4, 9 or 16-window layouts. initView must run first to build the windows, gestures and
 * preferences. init then restores the saved channels, layout and focus, logs in through PlayerSDK
 * and starts playback, after which a one-second Timer keeps calling refresh to match the toolbar
 * to the focused window. Click and gesture handlers act on the window at mFocusIndex through the
 * shared login handle mUserId. onStop saves window state and stops playback, and onStart resumes
 * it.
 */
package com.elladex.ezviewer.controller.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elladex.base.http.HttpUrl;
import com.elladex.base.utils.KLog;
import com.elladex.base.utils.StringUtils;
import com.elladex.ezviewer.model.db.bean.CustomStreamBean;
import com.elladex.ezviewer.model.db.bean.VideoStreamBean;
import com.elyt.airplayer.PlayView;
import com.elyt.airplayer.PlayerSDK;
import com.gridmove.jitter.view.DragDropPageView;
import com.rcms.mobile.phone.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时预览: 设备登录, 16 个窗口分页播放, 抓拍录像, 音频对讲, 云台, 码流切换
 */
public class MainActFrag extends Fragment {

    /**
     * Passed to every KLog call here, so true makes all of them write to the log.
     */
    private static final boolean debug = true;
    /**
     * Preferences file holding the per-window "channelN"/"streamN" keys, the "screen" and "focus"
     * ints and the favourites set.
     */
    private static final String PREFS = "live_windows";
    /**
     * Key of a string set of favourite channel numbers stored as decimal text, so channel 7 is
     * stored as "7".
     */
    private static final String FAVOURITES = "favourites";
    /**
     * Number of PlayView windows and length of mRecordFiles; it equals the largest layout in
     * SCREEN_COUNTS.
     */
    private static final int WINDOW_COUNT = 16;
    /**
     * Windows per page, indexed by mScreenIndex 0 to 3 in the same order as the four layout radio
     * buttons in initScreenMode.
     */
    private static final int[] SCREEN_COUNTS = {1, 4, 9, 16};
    /**
     * Values of mPtzMode; flingWindow reads them only while the fr_land_yuntai_tool panel is
     * visible.
     */
    private static final int PTZ_NONE = 0;
    private static final int PTZ_DIRECTION = 1;
    private static final int PTZ_FOCUS = 2;

    /**
     * Landscape and portrait widgets often come in pairs, such as al_Record and live_Record, which
     * select() keeps in the same state. All of them must be bound before initView runs, since the
     * code uses them without null checks.
     */
    FrameLayout fr_Record;
    TextView videoLaggyHint;
    ImageView port_thumb;
    CheckBox live_yuntai;
    FrameLayout fr_intercom;
    RadioButton rb_nine_screen;
    View videoLaggyHintRl;
    TextView mMainTitle;
    CheckBox yuntaiLandFocus;
    RadioButton stream_custom;
    RadioButton rb_sixteen_screen;
    View mRelative1;
    ImageView right;
    ImageButton live_sreccsshots;
    FrameLayout fr_playback;
    FrameLayout fr_land_screen_tool;
    ViewGroup rlBottomBar;
    RadioButton rbOneScreen;
    ImageView live_split_screen;
    CheckBox yuntaiLandDirection;
    TextView tv_pager_current;
    FrameLayout fr_collect;
    ImageButton live_collect;
    ImageButton img_PlayAudio;
    View mMainCamera;
    ViewGroup viewGroup;
    ImageView act_playback;
    ImageButton imageViewVideoTalkPort;
    FrameLayout fr_split_screen;
    FrameLayout fr_PlayAudio;
    View mBottom;
    CheckBox cb_delete;
    CheckBox cbDelete;
    ImageView act_alarmout;
    RadioButton stream_third;
    ImageView port_video;
    TextView port_tip_string;
    RelativeLayout first_tools;
    LinearLayout linPagerCount;
    ImageView land_thumb;
    RelativeLayout mRelativeLayoutLand;
    FrameLayout fr_land_stream_tool;
    ImageView act_sreccsshots;
    ImageView live_alarmout;
    CheckBox act_split_screen;
    ImageView al_Record;
    TextView land_tip_string;
    ImageButton alm_collect;
    ImageView land_video;
    TextView tv_pager_count;
    ImageView ivDelete;
    FrameLayout fr_yuntai;
    CheckBox _YunTaiCheckBox;
    View mPageviewContanner;
    RadioButton stream_second;
    ViewGroup fr_land_yuntai_tool;
    FrameLayout fr_sreccsshots;
    RadioButton rb_four_screen;
    ImageView live_Record;
    ImageButton imageViewVideoTalk;
    View mMainMenu;
    ImageButton live_audio;
    RadioButton stream_main;
    ImageView mainBtnMenu;
    LinearLayout second_tools;
    DragDropPageView mPageview;
    TextView live_maliu;
    RelativeLayout check_playback;
    FrameLayout fr_alarmout;
    ViewGroup mViewGroup;
    RelativeLayout mRelativeLayoutPort;

    /**
     * Login handle from PlayerSDK.login; -1 means not logged in and blocks playing, listing
     * cameras and naming channels.
     */
    volatile int mUserId = -1;
    /**
     * Replaced as a whole in initView. A window's position in the list equals its screenIndex, and
     * focused(), stopHandles and getStreamCfg rely on that.
     */
    volatile List<PlayView> mPlayViews = new ArrayList<PlayView>();
    int mScreenIndex;
    /**
     * screenIndex of the window that toolbar actions and PTZ commands target, 0 to 15.
     */
    volatile int mFocusIndex;
    int mPtzMode = PTZ_NONE;
    volatile boolean mTalking;
    boolean mAlarmOut;
    /**
     * Path and kind of the latest capture or finished recording, shown by toastScreenStot and
     * opened by clickPortTip or clickLandTip.
     */
    String mLastFile;
    boolean mLastFileVideo;
    /**
     * Recording path per window, stored when recording starts so the file can be shown once it
     * stops; null if starting failed.
     */
    final String[] mRecordFiles = new String[WINDOW_COUNT];
    /**
     * Set in onStop so that onStart resumes playback only after a real stop and not on the first
     * start.
     */
    boolean mStopped;
    SharedPreferences mPrefs;
    /**
     * Resolution choices and current custom-stream settings, both refilled by getStreamCfg before
     * the custom dialog opens.
     */
    ArrayList<CustomStreamBean> mCustomStream = new ArrayList<CustomStreamBean>();
    VideoStreamBean mMainSubStreamBean = new VideoStreamBean();
    /**
     * Null whenever no refresh timer runs. It is created in startPlay and cancelled in
     * noOtherPlayingStopTime, both under synchronized(this).
     */
    private Timer mTimer;

    /**
     * Throws if called before initView has filled mPlayViews, because an empty list has no index
     * mFocusIndex.
     */
    PlayView focused() {
        return mPlayViews.get(mFocusIndex);
    }

    /**
     * Builds the 16 windows into a local list and publishes it to mPlayViews only when complete,
     * then hands the same list to mPageview. Each gesture listener captures its own playView, so a
     * touch focuses the touched window.
     */
    public void initView() {
        KLog.i(debug);
        mPrefs = getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mStopped = false;
        List<PlayView> playViews = new ArrayList<PlayView>();
        for (int i = 0; i < WINDOW_COUNT; i++) {
            final PlayView playView = new PlayView(getActivity());
            playView.screenIndex = i;
            setGestures(getActivity(), playView, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    mFocusIndex = playView.screenIndex;
                    indexPlayViewFocus(false);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    mFocusIndex = playView.screenIndex;
                    indexPlayViewFocus(false);
                    // The long press reveals ivDelete, whose click below clears whichever window
                    // is focused at that moment.
                    ivDelete.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Focus moves first so that a PTZ fling steers the window under the finger.
                    mFocusIndex = playView.screenIndex;
                    flingWindow(e2.getX() - e1.getX(), e2.getY() - e1.getY());
                    return true;
                }
            });
            playViews.add(playView);
        }
        mPlayViews = playViews;
        mPageview.setPlayViews(playViews);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayView playView = focused();
                realPlayStop(playView);
                // Channel -1 marks the window empty, so startPlay skips it and the next save
                // stores it as empty.
                playView.channel = -1;
                ivDelete.setVisibility(View.GONE);
                indexPlayViewFocus(false);
            }
        });
        // Portrait shows mBottom and landscape shows rlBottomBar, never both.
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mBottom.setVisibility(land ? View.GONE : View.VISIBLE);
        rlBottomBar.setVisibility(land ? View.VISIBLE : View.GONE);
    }

    /**
     * 横向滑动翻页, 云台方向模式下转动云台, 聚焦模式下纵向滑动变倍
     */
    private void flingWindow(float dx, float dy) {
        boolean horizontal = Math.abs(dx) > Math.abs(dy);
        // While the PTZ panel is hidden, every fling is treated as paging, whatever mPtzMode
        // holds.
        int mode = fr_land_yuntai_tool.getVisibility() == View.VISIBLE ? mPtzMode : PTZ_NONE;
        if (mode == PTZ_NONE) {
            if (horizontal) {
                int count = SCREEN_COUNTS[mScreenIndex];
                int pages = mPageview.getPageCount();
                // Adding pages - 1 instead of subtracting 1 keeps the modulo non-negative. With 4
                // pages on page 0, a leftward fling gives 1 and a rightward fling gives (0 + 3) %
                // 4 = 3, wrapping to the last page.
                int page = (mPageview.getCurrentPage() + (dx < 0 ? 1 : pages - 1)) % pages;
                mPageview.setCurrentPage(page);
                // Focus jumps to the first window of the new page, so page 2 in the 4-window
                // layout gives window 8.
                mFocusIndex = page * count;
                replayViews();
                indexPlayViewFocus(false);
                startPausePlayViewsExceptCurrentPage();
            }
            return;
        }
        int cmd;
        if (mode == PTZ_DIRECTION) {
            cmd = horizontal ? (dx < 0 ? PlayerSDK.PTZ_LEFT : PlayerSDK.PTZ_RIGHT) : (dy < 0 ? PlayerSDK.PTZ_UP : PlayerSDK.PTZ_DOWN);
        } else if (!horizontal) {
            cmd = dy < 0 ? PlayerSDK.PTZ_ZOOM_IN : PlayerSDK.PTZ_ZOOM_OUT;
        } else {
            return;
        }
        PlayerSDK.ptzControl(mUserId, focused().channel, cmd);
        // Passing true keeps fr_land_yuntai_tool visible; false would close the panel after every
        // command.
        indexPlayViewFocus(true);
    }

    /**
     * 单击, 长按, 滑动等手势交给窗口的 GestureDetector
     */
    static void setGestures(Context context, PlayView playView, GestureDetector.SimpleOnGestureListener listener) {
        // The touch listener always returns true, so the view keeps receiving the whole event
        // sequence the detector needs to recognise taps, long presses and flings.
        final GestureDetector detector = new GestureDetector(context, listener);
        playView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * The first tick comes after one second and then every second on the Timer's own thread, until
     * the caller cancels it.
     */
    static Timer everySecond(TimerTask tick) {
        Timer timer = new Timer();
        timer.schedule(tick, 1000, 1000);
        return timer;
    }

    static boolean nonePlaying(List<PlayView> playViews) {
        for (PlayView playView : playViews) {
            if (playView.isPlaying()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 有通道的窗口: 窗口序号 -> 码流句柄
     */
    static List<HashMap<Integer, Integer>> playingHandles(List<PlayView> playViews) {
        // Includes windows that have a channel but are not playing. Each entry is a one-entry map,
        // so window 3 with handle 42 gives {3=42}.
        List<HashMap<Integer, Integer>> handles = new ArrayList<HashMap<Integer, Integer>>();
        for (PlayView playView : playViews) {
            if (playView.channel != -1) {
                HashMap<Integer, Integer> handle = new HashMap<Integer, Integer>();
                handle.put(playView.screenIndex, playView.streamHandle);
                handles.add(handle);
            }
        }
        return handles;
    }

    /**
     * 停止句柄仍未变的窗口并清空其通道
     */
    static void stopHandles(List<PlayView> playViews, List<HashMap<Integer, Integer>> streamHandles) {
        // A window restarted since the snapshot has a different handle and is left running. The
        // list must be ordered by screenIndex, because the lookups index it by that value.
        for (HashMap<Integer, Integer> handles : streamHandles) {
            for (Integer index : handles.keySet()) {
                PlayView playView = playViews.get(index);
                if (playView.streamHandle == handles.get(index)) {
                    playView.stop();
                    playView.channel = -1;
                }
            }
        }
    }

    /**
     * Window 3 reads "channel3" and "stream3"; a missing key gives channel -1 (empty) and stream
     * 0.
     */
    static void readWindows(SharedPreferences prefs, List<PlayView> playViews) {
        for (PlayView playView : playViews) {
            playView.channel = prefs.getInt("channel" + playView.screenIndex, -1);
            playView.streamType = prefs.getInt("stream" + playView.screenIndex, 0);
        }
    }

    static SharedPreferences.Editor saveWindows(SharedPreferences.Editor editor, List<PlayView> playViews) {
        for (PlayView playView : playViews) {
            editor.putInt("channel" + playView.screenIndex, playView.channel);
            editor.putInt("stream" + playView.screenIndex, playView.streamType);
        }
        return editor;
    }

    /**
     * Windows are read before focus, and focus before initScreenMode, because the page shown is
     * derived from the focus. Login comes last so that startPlay sees the restored channels.
     */
    public void init() {
        readWindows(mPrefs, mPlayViews);
        mFocusIndex = mPrefs.getInt("focus", 0);
        initScreenMode(mPrefs.getInt("screen", 0));
        mCheckCompleteQuery();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped on the first start, because mStopped becomes true only in onStop.
        if (mStopped) {
            mStopped = false;
            resumePlayViews();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mStopped = true;
        // Saving comes first, so the stored state is what was on screen before the talk and the
        // windows are stopped.
        saveRealWhenAppKilled();
        closeAllVoiceTalkBG();
        stopPlayViews();
    }

    public void mCheckCompleteQuery() {
        // Uses the demo address and credentials that CustomApplication copied into HttpUrl;
        // clickDevices calls this again to retry after a failed login.
        mUserId = PlayerSDK.login(HttpUrl.DEMO_IP, HttpUrl.DEMO_PORT, HttpUrl.DEMO_USER_NAME, HttpUrl.DEMO_PASS_WORD);
        KLog.i(debug, KLog.wrapKeyValue("mUserId", mUserId));
        // On failure every window shows the login-failed text and nothing starts.
        if (mUserId == -1) {
            for (PlayView playView : mPlayViews) {
                setLoadingText(playView.getLoadingView(), getString(R.string.live_login_failed));
            }
        } else {
            onCompleteQuery();
        }
    }

    public void onCompleteQuery() {
        mMainTitle.setText(HttpUrl.DEMO_NAME);
        for (PlayView playView : mPlayViews) {
            playView.getLoadingView().setText("");
        }
        startPlay(false);
    }

    /**
     * Starts each window that has a channel and is not playing, so repeated calls leave running
     * windows untouched. Windows that fail to start show the play-failed text.
     */
    public void startPlay(boolean isComFromCloudControl) {
        for (PlayView playView : mPlayViews) {
            if (playView.channel != -1 && !playView.isPlaying()) {
                boolean ok = playView.startRealPlay(mUserId, playView.channel, playView.streamType);
                setLoadingText(playView.getLoadingView(), ok ? "" : getString(R.string.live_play_failed));
            }
        }
        synchronized (this) {
            // The timer is created only once, and the same lock in noOtherPlayingStopTime keeps a
            // create and a cancel from interleaving.
            if (mTimer == null) {
                mTimer = everySecond(new TimerTask() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }
        // isComFromCloudControl true keeps the PTZ panel open; the last step pauses the windows
        // off the current page.
        indexPlayViewFocus(isComFromCloudControl);
        startPausePlayViewsExceptCurrentPage();
    }

    public void resumePlayViews() {
        // Without a login handle there is nothing to restart; clickDevices retries the login.
        if (mUserId != -1) {
            startPlay(false);
        }
    }

    public void stopPlayViews() {
        for (PlayView playView : mPlayViews) {
            playView.stop();
        }
        noOtherPlayingStopTime();
    }

    public void realPlayStop(PlayView playView) {
        playView.stop();
        noOtherPlayingStopTime();
    }

    public void stopPlayViewsEx(List<HashMap<Integer, Integer>> realPlayUlStreamHandles) {
        stopHandles(mPlayViews, realPlayUlStreamHandles);
        indexPlayViewFocus(false);
        noOtherPlayingStopTime();
    }

    public void noOtherPlayingStopTime() {
        synchronized (this) {
            if (mTimer != null && nonePlaying(mPlayViews)) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }

    public void startPausePlayViewsExceptCurrentPage() {
        for (PlayView playView : mPlayViews) {
            // Off-page windows are paused rather than stopped, so they keep their channel and
            // stream.
            if (mPageview.isOnCurrentPage(playView.screenIndex)) {
                playView.resume();
            } else {
                playView.pause();
            }
        }
    }

    public void saveRealWhenAppKilled() {
        // One commit writes all windows plus "screen" and "focus", which init reads back.
        saveWindows(mPrefs.edit(), mPlayViews).putInt("screen", mScreenIndex).putInt("focus", mFocusIndex).commit();
    }

    public void clickDevices() {
        // Without a login no dialog is shown: a toast appears and the login is retried.
        if (mUserId == -1) {
            toast(getString(R.string.live_not_login));
            mCheckCompleteQuery();
            return;
        }
        Set<String> favourites = mPrefs.getStringSet(FAVOURITES, new HashSet<String>());
        // Item i is channel i, so the dialog's which becomes the new channel; favourite channels
        // get an extra mark after their name.
        String[] names = new String[PlayerSDK.getChannelCount(mUserId)];
        for (int i = 0; i < names.length; i++) {
            names[i] = PlayerSDK.getChannelName(mUserId, i) + (favourites.contains(String.valueOf(i)) ? getString(R.string.live_favourite_mark) : "");
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.live_cameras).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PlayView playView = focused();
                // The window is stopped first and its stream reset to 0, so startPlay, which skips
                // playing windows, starts the new channel on stream 0. The PTZ panel stays open if
                // it already was.
                playView.stop();
                playView.channel = which;
                playView.streamType = 0;
                startPlay(fr_land_yuntai_tool.getVisibility() == View.VISIBLE);
            }
        }).show();
    }

    /**
     * screenIndex must be 0 to 3. The page comes from the focus, so focus 10 in the 4-window
     * layout gives page 2.
     */
    public void initScreenMode(int screenIndex) {
        mScreenIndex = screenIndex;
        int count = SCREEN_COUNTS[screenIndex];
        mPageview.setScreenMode(count);
        mPageview.setCurrentPage(mFocusIndex / count);
        new RadioButton[]{rbOneScreen, rb_four_screen, rb_nine_screen, rb_sixteen_screen}[screenIndex].setChecked(true);
        replayViews();
        startPausePlayViewsExceptCurrentPage();
    }

    public void replayViews() {
        mPageview.requestLayout();
        tv_pager_current.setText(String.valueOf(mPageview.getCurrentPage() + 1));
        tv_pager_count.setText(String.valueOf(mPageview.getPageCount()));
    }

    public void clickSplitScreen() {
        initScreenMode((mScreenIndex + 1) % SCREEN_COUNTS.length);
    }

    public void indexPlayViewFocus(boolean isComFromCloudControl) {
        for (PlayView playView : mPlayViews) {
            playView.setSelected(playView.screenIndex == mFocusIndex);
        }
        PlayView playView = focused();
        // The title falls back to the device name when the window is empty or there is no login.
        mMainTitle.setText(playView.channel == -1 || mUserId == -1 ? HttpUrl.DEMO_NAME : PlayerSDK.getChannelName(mUserId, playView.channel));
        // Any caller passing false closes the PTZ panel, so taps, paging and deletes end PTZ
        // control.
        if (!isComFromCloudControl) {
            fr_land_yuntai_tool.setVisibility(View.GONE);
        }
        refresh();
    }

    /**
     * Called on every focus change and once a second by the timer. It copies the focused window's
     * audio, recording, favourite and stream state, plus the talk, alarm-out and PTZ panel state,
     * onto each landscape/portrait button pair, then redraws all windows.
     */
    public void refresh() {
        PlayView playView = focused();
        // Read fresh on each call, so it matches what clickLandView last committed.
        Set<String> favourites = mPrefs.getStringSet(FAVOURITES, new HashSet<String>());
        select(playView.isAudioOn(), img_PlayAudio, live_audio);
        select(playView.isRecording(), al_Record, live_Record);
        select(mTalking, imageViewVideoTalk, imageViewVideoTalkPort);
        select(mAlarmOut, act_alarmout, live_alarmout);
        select(favourites.contains(String.valueOf(playView.channel)), alm_collect, live_collect);
        boolean ptz = fr_land_yuntai_tool.getVisibility() == View.VISIBLE;
        // Both PTZ checkboxes mirror the panel's visibility rather than keeping their own state.
        _YunTaiCheckBox.setChecked(ptz);
        live_yuntai.setChecked(ptz);
        initMaliuValue(playView.streamType);
        tv_pager_current.setText(String.valueOf(mPageview.getCurrentPage() + 1));
        for (PlayView view : mPlayViews) {
            view.invalidate();
        }
    }

    static void select(boolean selected, View land, View port) {
        land.setSelected(selected);
        port.setSelected(selected);
    }

    public void setVisibility(View view, int status) {
        view.setVisibility(status);
    }

    public void setHideAnimation(final View view, final int status) {
        // Fades out over 500 ms, then applies the status and restores full alpha so the view is
        // opaque the next time it is shown.
        view.animate().alpha(0f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(status);
                view.setAlpha(1f);
            }
        });
    }

    public void setLoadingText(View view, String text) {
        ((TextView) view).setText(text);
    }

    private void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 抓拍 (video 为 false) 或开始录像到对应目录, 返回文件; 窗口无视频时提示并返回 null
     */
    static String captureOrRecord(Context context, PlayView playView, boolean video) {
        // Photos go to the app's external Pictures folder and videos to its Movies folder. Names
        // carry a yyyyMMdd_HHmmss_SSS timestamp, so two files made in the same second still
        // differ.
        String file = video ? newFile(context, Environment.DIRECTORY_MOVIES, "VID_", ".mp4")
                : newFile(context, Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
        // The path is returned only when the window accepted it. Otherwise the no-video toast
        // shows and null is returned, which clickLandView stores as the recording path.
        if (video ? playView.startRecord(file) : playView.capture(file)) {
            return file;
        }
        Toast.makeText(context, R.string.live_no_video, Toast.LENGTH_SHORT).show();
        return null;
    }

    private static String newFile(Context context, String dir, String prefix, String suffix) {
        File folder = context.getExternalFilesDir(dir);
        folder.mkdirs();
        return new File(folder, prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix).getPath();
    }

    public void clickLandView(View view) {
        final PlayView playView = focused();
        // Landscape and portrait buttons share each case, so either orientation runs the same
        // action on the focused window.
        switch (view.getId()) {
            case R.id.act_sreccsshots:
            case R.id.live_sreccsshots:
                String picture = captureOrRecord(getActivity(), playView, false);
                if (picture != null) {
                    mLastFile = picture;
                    mLastFileVideo = false;
                    toastScreenStot();
                }
                break;
            case R.id.al_Record:
            case R.id.live_Record:
                // Stopping shows the path saved when this window started recording; starting only
                // stores the path.
                if (playView.isRecording()) {
                    playView.stopRecord();
                    mLastFile = mRecordFiles[playView.screenIndex];
                    mLastFileVideo = true;
                    toastScreenStot();
                } else {
                    mRecordFiles[playView.screenIndex] = captureOrRecord(getActivity(), playView, true);
                }
                refresh();
                break;
            case R.id.act_yuntai:
            case R.id.live_yuntai:
                // The checkbox state decides whether the panel shows, and refresh then sets both
                // PTZ checkboxes to match.
                fr_land_yuntai_tool.setVisibility(((CheckBox) view).isChecked() ? View.VISIBLE : View.GONE);
                refresh();
                break;
            case R.id.yuntai_land_presetting:
                final EditText input = new EditText(getActivity());
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                // At most three digits, so parseInt cannot overflow; empty input is caught below
                // before parsing.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                new AlertDialog.Builder(getActivity()).setTitle(R.string.live_preset).setView(input)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String preset = input.getText().toString();
                                if (StringUtils.isEmpty(preset)) {
                                    toast(getString(R.string.live_preset_empty));
                                } else if (PlayerSDK.ptzPreset(mUserId, playView.channel, Integer.parseInt(preset))) {
                                    playView.invalidate();
                                } else {
                                    toast(getString(R.string.live_preset_failed));
                                }
                            }
                        }).show();
                break;
            case R.id.alm_collect:
            case R.id.live_collect:
                if (playView.channel != -1) {
                    // A copy is edited because the set returned by getStringSet must not be
                    // modified. remove returning false means the channel was absent, so it is
                    // added instead, which gives a toggle.
                    Set<String> favourites = new HashSet<String>(mPrefs.getStringSet(FAVOURITES, new HashSet<String>()));
                    String channel = String.valueOf(playView.channel);
                    if (!favourites.remove(channel)) {
                        favourites.add(channel);
                    }
                    mPrefs.edit().putStringSet(FAVOURITES, favourites).commit();
                }
                refresh();
                break;
            case R.id.act_playback:
            case R.id.check_playback:
                // replace together with addToBackStack lets Back return to this live view.
                getFragmentManager().beginTransaction().replace(R.id.fl_content,
                        PlayBackActFrag_.builder().arg(PlayBackActFrag.CHANNEL, playView.channel).build()).addToBackStack(null).commit();
                break;
            case R.id.act_PlayAudio:
            case R.id.live_audio:
                // Audio is exclusive: the focused window toggles its audio and every other window
                // is muted.
                boolean audio = !playView.isAudioOn();
                for (PlayView other : mPlayViews) {
                    other.setAudio(other == playView && audio);
                }
                refresh();
                break;
            case R.id.act_live_intercom:
            case R.id.live_intercom:
                // A click only closes the talk. Opening it needs a long press, which the toast
                // hints at.
                if (mTalking) {
                    closeAllVoiceTalkBG();
                } else {
                    toast(getString(R.string.live_talk_hold));
                }
                break;
            case R.id.act_alarmout:
            case R.id.live_alarmout:
                // The flag flips only when the device accepts the new state.
                if (PlayerSDK.setAlarmOut(mUserId, !mAlarmOut)) {
                    mAlarmOut = !mAlarmOut;
                }
                refresh();
                break;
            case R.id.live_delete:
            case R.id.cb_delete:
                // Stops and empties every window that has a channel, using a snapshot of their
                // handles.
                stopPlayViewsEx(playingHandles(mPlayViews));
                break;
            case R.id.stream_main:
                // Indexes 0, 1 and 2 pick the main, second and third stream; the custom button
                // opens the resolution dialog instead.
                setRealPlayStream(playView, 0);
                break;
            case R.id.stream_second:
                setRealPlayStream(playView, 1);
                break;
            case R.id.stream_third:
                setRealPlayStream(playView, 2);
                break;
            case R.id.stream_custom:
                getStreamCfg(mFocusIndex, mUserId, playView.channel, mCustomStream, mMainSubStreamBean);
                break;
            case R.id.act_split_screen:
                fr_land_screen_tool.setVisibility(act_split_screen.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.rbOneScreen:
                initScreenMode(0);
                break;
            case R.id.rb_four_screen:
                initScreenMode(1);
                break;
            case R.id.rb_nine_screen:
                initScreenMode(2);
                break;
            case R.id.rb_sixteen_screen:
                initScreenMode(3);
                break;
            default:
                break;
        }
    }

    public void toastScreenStot() {
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Picks the landscape or portrait tip views by orientation, then fades the tip out after 3
        // seconds.
        final RelativeLayout tip = land ? mRelativeLayoutLand : mRelativeLayoutPort;
        showFileTip(this, mLastFile, mLastFileVideo, tip, land ? land_thumb : port_thumb, land ? land_video : port_video, land ? land_tip_string : port_tip_string);
        tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                setHideAnimation(tip, View.GONE);
            }
        }, 3000);
    }

    /**
     * 抓拍或录像后的提示: toast 和带缩略图的提示条, 录像时显示录像标记
     */
    static void showFileTip(Fragment fragment, String file, boolean video, View tip, ImageView thumb, ImageView videoMark, TextView tipString) {
        // decodeFile returns null for a file it cannot decode as an image, such as a video, which
        // leaves the thumbnail empty; the video mark shows instead.
        thumb.setImageBitmap(BitmapFactory.decodeFile(file));
        videoMark.setVisibility(video ? View.VISIBLE : View.GONE);
        String text = fragment.getString(video ? R.string.live_record_saved : R.string.live_capture_saved, file);
        tipString.setText(text);
        tip.setVisibility(View.VISIBLE);
        Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void clickPortTip() {
        openFile(this, mLastFile, mLastFileVideo, mRelativeLayoutPort);
    }

    public void clickLandTip() {
        openFile(this, mLastFile, mLastFileVideo, mRelativeLayoutLand);
    }

    /**
     * 用系统查看器打开最近的抓拍或录像, 并隐藏提示条
     */
    static void openFile(Fragment fragment, String file, boolean video, View tip) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(file)), video ? "video/*" : "image/*");
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            KLog.e(debug, KLog.wrapKeyValue("e", e));
        }
        tip.setVisibility(View.GONE);
    }

    public void longClickVideoTalk() {
        // Long presses open the talk; the two handlers differ only in the flag passed on as
        // isGrid.
        voiceTalk_startInputVoice(mUserId, HttpUrl.DEMO_NAME, false);
    }

    public void longClickVideoTalkPort() {
        voiceTalk_startInputVoice(mUserId, HttpUrl.DEMO_NAME, true);
    }

    public void voiceTalk_startInputVoice(int iUserID, String deviceID, boolean isGrid) {
        KLog.i(debug, KLog.wrapKeyValue("deviceID", deviceID));
        // The SDK result becomes mTalking, so a failed start leaves the talk off and shows the
        // closed message.
        talkResult(PlayerSDK.startTalk(iUserID), isGrid);
    }

    public void talkResult(boolean isOpen, boolean isPortrait) {
        mTalking = isOpen;
        refresh();
        toast(getString(isOpen ? R.string.live_talk_open : R.string.live_talk_closed));
    }

    public void closeAllVoiceTalkBG() {
        // mTalking stays true if stopTalk fails, so the talk buttons keep showing the talk as
        // open.
        if (mTalking && PlayerSDK.stopTalk(mUserId)) {
            talkResult(false, mBottom.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Checking one PTZ mode unchecks the other box. Unchecking clears the mode only if it is the
     * current one, so if that setChecked(false) reaches click_Focus(false), it cannot wipe the
     * mode just set.
     */
    public void click_Direction(boolean checked) {
        if (checked) {
            mPtzMode = PTZ_DIRECTION;
            yuntaiLandFocus.setChecked(false);
        } else if (mPtzMode == PTZ_DIRECTION) {
            mPtzMode = PTZ_NONE;
        }
    }

    public void click_Focus(boolean checked) {
        if (checked) {
            mPtzMode = PTZ_FOCUS;
            yuntaiLandDirection.setChecked(false);
        } else if (mPtzMode == PTZ_FOCUS) {
            mPtzMode = PTZ_NONE;
        }
    }

    public void clickMaliu() {
        // Each call toggles the stream panel, and capabilities are queried only when it opens.
        boolean show = fr_land_stream_tool.getVisibility() != View.VISIBLE;
        fr_land_stream_tool.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            getStreamCap(mFocusIndex, mUserId, focused().channel);
        }
    }

    public void getStreamCap(int screenIndex, int userID, int channelNumber) {
        // cap lists the available stream indexes: {0, 2} shows main and third and hides second,
        // and a null cap hides all four buttons. stream_custom follows the third stream's
        // availability.
        int[] cap = PlayerSDK.getStreamCap(userID, channelNumber);
        boolean[] has = new boolean[3];
        for (int i = 0; cap != null && i < cap.length; i++) {
            has[cap[i]] = true;
        }
        setVisibility(stream_main, has[0] ? View.VISIBLE : View.GONE);
        setVisibility(stream_second, has[1] ? View.VISIBLE : View.GONE);
        setVisibility(stream_third, has[2] ? View.VISIBLE : View.GONE);
        setVisibility(stream_custom, has[2] ? View.VISIBLE : View.GONE);
    }

    public void setRealPlayStream(PlayView playView, int idx) {
        // Restarts the window on stream idx with its current channel; on success only the label
        // and the radio buttons change.
        if (playView.startRealPlay(mUserId, playView.channel, idx)) {
            initMaliuValue(idx);
        } else {
            setLoadingText(playView.getLoadingView(), getString(R.string.live_play_failed));
        }
    }

    public void initMaliuValue(int maliu) {
        // maliu indexes both the live_streams string array and the four radio buttons, with 3
        // meaning custom.
        live_maliu.setText(getResources().getStringArray(R.array.live_streams)[maliu]);
        new RadioButton[]{stream_main, stream_second, stream_third, stream_custom}[maliu].setChecked(true);
    }

    public void getStreamCfg(int screenIndex, int userID, int channelNumber, ArrayList<CustomStreamBean> customStream, VideoStreamBean mMainSubStreamBean) {
        // Reads stream 2's settings as {width, height, frame rate, bit rate}, so {1280, 720, 25,
        // 2048} gives resolution "1280x720". screenIndex is used only to show the failure text.
        int[] cfg = PlayerSDK.getStreamCfg(userID, channelNumber, 2);
        if (cfg == null) {
            setLoadingText(mPlayViews.get(screenIndex).getLoadingView(), getString(R.string.live_play_failed));
            return;
        }
        mMainSubStreamBean.resolution = cfg[0] + "x" + cfg[1];
        mMainSubStreamBean.frameRate = cfg[2];
        mMainSubStreamBean.bitRate = cfg[3];
        customStream.clear();
        // Each resolution the device offers becomes one choice, with the current frame rate and
        // bit rate.
        for (String resolution : PlayerSDK.getResolutions(userID, channelNumber)) {
            CustomStreamBean bean = new CustomStreamBean();
            bean.resolution = resolution;
            bean.frameRate = cfg[2];
            bean.bitRate = cfg[3];
            customStream.add(bean);
        }
        refreshCustomlv();
    }

    public void refreshCustomlv() {
        String[] resolutions = new String[mCustomStream.size()];
        // Stays -1, meaning nothing is preselected, when the current resolution is not in the
        // list.
        int checked = -1;
        for (int i = 0; i < resolutions.length; i++) {
            resolutions[i] = mCustomStream.get(i).resolution;
            if (resolutions[i].equals(mMainSubStreamBean.resolution)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.live_custom_stream).setSingleChoiceItems(resolutions, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the resolution changes; frame rate and bit rate keep the values read by
                // getStreamCfg.
                mMainSubStreamBean.resolution = mCustomStream.get(which).resolution;
                dialog.dismiss();
                setStreamCfgOnBack();
            }
        }).show();
    }

    public void setStreamCfgOnBack() {
        // The resolution must have the form "WxH": "1280x720" becomes {1280, 720, frameRate,
        // bitRate}, which is written back to stream 2.
        String[] size = mMainSubStreamBean.resolution.split("x");
        int[] cfg = {Integer.parseInt(size[0]), Integer.parseInt(size[1]), mMainSubStreamBean.frameRate, mMainSubStreamBean.bitRate};
        if (PlayerSDK.setStreamCfg(mUserId, focused().channel, 2, cfg)) {
            // On success the focused window switches to stream type 3, the custom entry.
            onSetStreamCfgFinish(3);
        }
    }

    public void onSetStreamCfgFinish(int streamType) {
        setRealPlayStream(focused(), streamType);
        toast(getString(R.string.live_custom_stream_set, mMainSubStreamBean.resolution));
    }

    public void ClickMainMenu() {
        viewGroup.setVisibility(viewGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
