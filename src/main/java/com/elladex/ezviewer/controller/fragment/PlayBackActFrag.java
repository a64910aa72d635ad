/*
 * Plays back recorded video from a device in up to four windows, with a ruler timeline for the
 * focused window. initView must run first: it builds the windows and loads mPrefs, which create
 * then uses to restore the saved channels, log in and query each window's records for the day in
 * mNowdate. Each query result is kept in mRecords as start/end pairs. playBack picks a start time
 * from those pairs and starts the timer that moves the ruler once a second. The timer is cancelled
 * once no window is playing. onPause pauses every window and onResume restores them, while onStop
 * saves the window layout and stops playback.
 */
package com.elladex.ezviewer.controller.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.elladex.base.http.HttpUrl;
import com.elladex.base.utils.KLog;
import com.elladex.ezviewer.view.MenuHorizontalScrollView;
import com.elyt.airplayer.PlayView;
import com.elyt.airplayer.PlayerSDK;
import com.gridmove.jitter.view.DragDropPlayBackPageView;
import com.rcms.mobile.phone.R;
import com.uniview.imos.widget.RulerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 录像回放: 按天检索录像, 时间轴定位, 暂停, 倍速, 分段播放, 码流切换
 */
public class PlayBackActFrag extends Fragment {

    private static final boolean debug = true;
    /** 实时预览传入的通道 */
    public static final String CHANNEL = "channel";
    /**
     * Name of the preferences file that holds the saved window channels and the "screen" count;
     * onStop writes it and recoverPlayBackChannelsFromXml reads it.
     */
    private static final String PREFS = "playback_windows";
    private static final int WINDOW_COUNT = 4;
    private static final long HOUR = 3600000L;
    /**
     * Ruler spans that clickTimeDensity cycles through: 24 hours, then 6 hours, then 1 hour, then
     * back to 24.
     */
    private static final long[] DENSITIES = {24 * HOUR, 6 * HOUR, HOUR};

    ImageView ivSearrchIcon;
    RelativeLayout menu_title;
    LinearLayout apbMenu;
    RulerView mRulerView;
    RelativeLayout bottom_tools;
    RelativeLayout playBack_rl;
    ImageView apb_pause2;
    ImageView pbVolume;
    ImageView apb_off_all;
    ImageView ivSearrchIconLand;
    ImageView land_video;
    View apb_real_play;
    TextView tvTitle;
    View pb_real_play;
    ImageView cbVolume;
    DragDropPlayBackPageView dragDropPlayBackPageView;
    ImageView apb_speed2;
    RelativeLayout mRelativeLayoutLand;
    LinearLayout apbCameraList;
    FrameLayout apb_land_stream_tool;
    ImageView imgRight;
    View mBottom;
    ImageView pb_pause2;
    ImageView land_thumb;
    RelativeLayout bottom_tools_port;
    TextView land_tip_string;
    ImageView pb_speed2;
    ImageView pb_section_play;
    RelativeLayout mRelativeLayoutPort;
    ImageView port_video;
    ImageView apbImageMenu;
    ImageView pb_off_all;
    ImageView apbScreenShots;
    LinearLayout bottomMenu;
    ViewGroup menu_bottom;
    TextView port_tip_string;
    ImageView pbScreenShots;
    ImageView apbRecordIV;
    FrameLayout mPlaybackSearchTimeIconLand;
    ImageView port_thumb;
    ImageView pbVideo;
    RadioButton apb_stream_third;
    ImageView pb_split_screen;
    RelativeLayout playBackContainView;
    ImageView iv_section_play;
    ImageView ivDelete;
    TextView mRulerViewTime;
    MenuHorizontalScrollView mMenuHorizontalScrollView;
    RadioButton apb_stream_clear;
    TextView pb_maliu;
    RelativeLayout mPlaybackSearchTime;
    ImageView imgLeft;

    /**
     * -1 means no login has succeeded; other code tests for it before using the SDK handle.
     */
    volatile int mUserId = -1;
    int mArgChannel = -1;
    volatile List<PlayView> mPlayViews = new ArrayList<PlayView>();
    /**
     * Either 1 or WINDOW_COUNT, because clickSplitScreen only switches between those two values.
     */
    volatile int mScreenCount = 1;
    /**
     * Index into mPlayViews; it equals the focused window's screenIndex because window i is added
     * at list position i.
     */
    volatile int mFocusIndex;
    /**
     * Selected moment in milliseconds; its date decides which day is searched, and its time of day
     * is where playback starts on that day.
     */
    volatile long mNowdate;
    /**
     * Indexed by screenIndex; each entry is a flat array where records[i] starts a segment and
     * records[i + 1] ends it, null when the query failed or the window was cleared.
     */
    final long[][] mRecords = new long[WINDOW_COUNT][];
    /**
     * Speed offset where 0 is item 2 of the playback_speeds array; the item index is always mSpeed
     * + 2.
     */
    volatile int mSpeed;
    /**
     * End time of a section play, or 0 when none is active; the per-second tick pauses
     * mSectionView once its play time reaches this value.
     */
    volatile long mSectionEnd;
    volatile PlayView mSectionView;
    boolean mPaused;
    String mLastFile;
    boolean mLastFileVideo;
    /**
     * Path of the recording in progress for each window, kept so clickApbVideo can show the file
     * once recording stops.
     */
    final String[] mRecordFiles = new String[WINDOW_COUNT];
    SharedPreferences mPrefs;
    private Timer mTimer;

    /**
     * Every focus, pause, speed and volume action goes through this, so mFocusIndex must stay
     * within 0 to WINDOW_COUNT - 1.
     */
    PlayView focused() {
        return mPlayViews.get(mFocusIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mArgChannel = getArguments().getInt(CHANNEL, -1);
        }
    }

    /**
     * Creates the four windows once and wires the ruler; it must run before create, since the
     * restore step reads mPrefs and mPlayViews.
     */
    public void initView() {
        mPrefs = getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        List<PlayView> playViews = new ArrayList<PlayView>();
        for (int i = 0; i < WINDOW_COUNT; i++) {
            final PlayView playView = new PlayView(getActivity());
            playView.screenIndex = i;
            // Both a tap and a long press focus the window; only a long press shows the delete
            // button.
            MainActFrag.setGestures(getActivity(), playView, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    setPlayViewFocus(playView.screenIndex, false, mNowdate, true, true);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    setPlayViewFocus(playView.screenIndex, false, mNowdate, true, true);
                    ivDelete.setVisibility(View.VISIBLE);
                }
            });
            playViews.add(playView);
        }
        // The list is built locally and published in one assignment, so readers of the volatile
        // field never see a half-filled list.
        mPlayViews = playViews;
        dragDropPlayBackPageView.setPlayViews(playViews);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDelete.setVisibility(View.GONE);
                deleteBackground();
            }
        });
        mRulerView.setOnTimeChangedListener(new RulerView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(long time) {
                // Dragging the ruler cancels any queued "playBack_task" work and ends section mode
                // before playback restarts at the chosen time.
                BackgroundExecutor.cancelAll("playBack_task", true);
                mSectionEnd = 0;
                playBack(time, focused());
            }
        });
        mRulerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTimeDensity(focused(), true);
            }
        });
        // Shows one toolbar for the current orientation and hides the other.
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        bottom_tools.setVisibility(land ? View.VISIBLE : View.GONE);
        bottom_tools_port.setVisibility(land ? View.GONE : View.VISIBLE);
    }

    public void create() {
        mNowdate = System.currentTimeMillis();
        updateRuleView(mNowdate);
        recoverPlayBackChannelsFromXml();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        allPlayBackPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPaused) {
            mPaused = false;
            allPlayBackRecover();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAllPlayBackforBackground();
    }

    public void recoverPlayBackChannelsFromXml() {
        // Saved channels are restored first, so a channel passed in the arguments replaces only
        // window 0 and leaves the other windows as saved.
        MainActFrag.readWindows(mPrefs, mPlayViews);
        if (mArgChannel != -1) {
            mPlayViews.get(0).channel = mArgChannel;
        }
        // Reads the same "screen" key that stopAllPlayBackforBackground writes, with a default of
        // a single window.
        mScreenCount = mPrefs.getInt("screen", 1);
        replayViews();
        loginDevice();
    }

    public void loginDevice() {
        mUserId = PlayerSDK.login(HttpUrl.DEMO_IP, HttpUrl.DEMO_PORT, HttpUrl.DEMO_USER_NAME, HttpUrl.DEMO_PASS_WORD);
        KLog.i(debug, KLog.wrapKeyValue("mUserId", mUserId));
        // On a failed login every window shows the no-network text and no query runs.
        if (mUserId == -1) {
            for (PlayView playView : mPlayViews) {
                noNetGridTip(playView);
            }
        } else {
            closeAllVoiceTalk();
            searchPlayBackChannelFiles();
        }
    }

    public void closeAllVoiceTalk() {
        PlayerSDK.stopTalk(mUserId);
    }

    public void searchPlayBackChannelFiles() {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(mNowdate);
        // Cuts mNowdate back to local midnight, so the query covers that whole day, from
        // 00:00:00.000 to 23:59:59.999.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long begin = day.getTimeInMillis();
        for (PlayView playView : mPlayViews) {
            // Windows without a channel are skipped and keep whatever mRecords entry they already
            // had.
            if (playView.channel == -1) {
                continue;
            }
            playView.stop();
            long[] records = PlayerSDK.queryRecords(mUserId, playView.channel, begin, begin + 24 * HOUR - 1);
            mRecords[playView.screenIndex] = records;
            // null means the query itself failed, while an empty array means the day has no
            // recordings; each case shows its own text.
            if (records == null) {
                queryFailInternal(playView);
            } else if (records.length == 0) {
                queryFailed(playView);
            } else {
                querySucceed(mNowdate, playView);
            }
        }
        // Passes false for the last argument, so the ruler shows mNowdate rather than a play time
        // while playback may still be starting.
        setPlayViewFocus(mFocusIndex, false, mNowdate, true, false);
    }

    public void querySucceed(long mNowdate, PlayView playView) {
        // Only the focused window's records go onto the ruler; other windows start playback
        // without touching it.
        if (playView.screenIndex == mFocusIndex) {
            mRulerView.setRecords(mRecords[mFocusIndex]);
            updateRuleView(mNowdate);
        }
        playBack(mNowdate, playView);
    }

    public void playBack(long nowdate, PlayView playView) {
        long[] records = mRecords[playView.screenIndex];
        if (records == null || records.length == 0) {
            queryFailInternal(playView);
            return;
        }
        // If nowdate falls after every segment, playback starts at the last segment's start.
        long time = records[records.length - 2];
        // Finds the first segment that ends after nowdate and starts at nowdate or at that
        // segment's start, whichever is later. With records {100, 200, 300, 400}, a nowdate of 150
        // plays from 150, and a nowdate of 250 skips the gap and plays from 300.
        for (int i = 0; i < records.length; i += 2) {
            if (nowdate < records[i + 1]) {
                time = Math.max(nowdate, records[i]);
                break;
            }
        }
        // On success the loading text is cleared, the current speed is applied again to the new
        // stream, and the ruler timer is started.
        if (playView.startPlayBack(mUserId, playView.channel, time, playView.streamType)) {
            hideLoadingView(true, playView);
            setplayBackSpeedDelay(mSpeed, playView);
            updateRulerViewUI();
        } else {
            queryFailInternal(playView);
        }
    }

    public void hideLoadingView(boolean needSetState, PlayView playView) {
        playView.getLoadingView().setText("");
        // Only the focused window controls the pause button state.
        if (needSetState && playView.screenIndex == mFocusIndex) {
            setPauseChecked(playView.isPaused());
        }
    }

    public void setplayBackSpeedDelay(int playbackSpeed, PlayView playView) {
        try {
            // Blocks the calling thread for 100 ms before the speed is applied.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            KLog.e(debug, "InterruptedException");
        }
        playView.setSpeed(playbackSpeed);
    }

    public void updateRulerViewUI() {
        synchronized (this) {
            // Synchronized with noOtherPlaybackStopTime, so only one timer exists at a time and a
            // cancel cannot run in the middle of creating one.
            if (mTimer == null) {
                mTimer = MainActFrag.everySecond(new TimerTask() {
                    @Override
                    public void run() {
                        updateRulerViewBySDK();
                    }
                });
            }
        }
    }

    public void updateRulerViewBySDK() {
        PlayView section = mSectionView;
        // mSectionEnd is set only after mSectionView has been assigned, so when the first test
        // passes, section is not null.
        if (mSectionEnd > 0 && section.getPlayTime() >= mSectionEnd) {
            mSectionEnd = 0;
            playControlPause(section);
        }
        PlayView playView = focused();
        // The ruler follows the focused window only while it plays, so a paused window leaves the
        // ruler where it is.
        if (playView.isPlaying()) {
            updateRuleView(playView.getPlayTime());
        }
    }

    public void updateRuleView(long nowdate) {
        mRulerView.setTime(nowdate);
        // The label shows the time followed by the speed name; mSpeed + 2 must be a valid index
        // into playback_speeds.
        mRulerViewTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(nowdate))
                + "  " + getResources().getStringArray(R.array.playback_speeds)[mSpeed + 2]);
        for (PlayView playView : mPlayViews) {
            playView.invalidate();
        }
    }

    public void noOtherPlaybackStopTime() {
        synchronized (this) {
            // The timer is stopped only when no window is playing; one window still playing keeps
            // it running.
            if (mTimer != null && MainActFrag.nonePlaying(mPlayViews)) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }

    public void clickTimeDensity(PlayView playView, boolean isNeedShowBottom) {
        int next = 0;
        // Moves to the span after the current one. If the ruler's density is not in the list, next
        // stays 0 and the span resets to 24 hours.
        for (int i = 0; i < DENSITIES.length; i++) {
            if (DENSITIES[i] == mRulerView.getDensity()) {
                next = (i + 1) % DENSITIES.length;
            }
        }
        mRulerView.setDensity(DENSITIES[next]);
        if (isNeedShowBottom) {
            mBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks only the window at index as selected, then resyncs the title, ruler, speed, stream,
     * audio, record, pause and off-all controls to that window.
     */
    public void setPlayViewFocus(int index, boolean isNeedShowBottom, long mNowdate, boolean isNeedUpdateSpeed, boolean isQiLiuSucceess) {
        mFocusIndex = index;
        for (PlayView playView : mPlayViews) {
            playView.setSelected(playView.screenIndex == index);
        }
        PlayView playView = focused();
        // Shows HttpUrl.DEMO_NAME when the window has no channel or there is no login, because the
        // channel name lookup needs both.
        tvTitle.setText(playView.channel == -1 || mUserId == -1 ? HttpUrl.DEMO_NAME : PlayerSDK.getChannelName(mUserId, playView.channel));
        mRulerView.setRecords(mRecords[index]);
        // Uses the live play time only when the caller passes true and the window is playing;
        // otherwise the ruler shows mNowdate.
        updateRuleView(isQiLiuSucceess && playView.isPlaying() ? playView.getPlayTime() : mNowdate);
        if (isNeedUpdateSpeed) {
            clickPlaySpeed(mSpeed, playView, true);
        }
        if (isNeedShowBottom) {
            mBottom.setVisibility(View.VISIBLE);
        }
        initMaliuValue(playView.streamType);
        MainActFrag.select(playView.isAudioOn(), cbVolume, pbVolume);
        MainActFrag.select(playView.isRecording(), apbRecordIV, pbVideo);
        setPauseChecked(playView.isPaused());
        setOffAllButtonStatus();
    }

    public void clickApbpPause() {
        PlayView playView = focused();
        // A window that is neither paused nor playing is left alone.
        if (playView.isPaused()) {
            playControlResume(playView);
        } else if (playView.isPlaying()) {
            playControlPause(playView);
        }
    }

    public void playControlPause(PlayView mPlayView) {
        mPlayView.pause();
        setPauseState();
    }

    public void playControlResume(PlayView mPlayView) {
        mPlayView.resume();
        setRecoverState();
    }

    public void setPauseState() {
        setPauseChecked(focused().isPaused());
    }

    public void setRecoverState() {
        setPauseChecked(false);
    }

    public void setPauseChecked(boolean isChecked) {
        MainActFrag.select(isChecked, apb_pause2, pb_pause2);
    }

    public void playbackPause(PlayView playView) {
        playView.pause();
    }

    public void playbackRecover(PlayView playView) {
        // A paused window resumes. A stopped window that still has a channel restarts playback
        // from its last play time.
        if (playView.isPaused()) {
            playView.resume();
        } else if (!playView.isPlaying() && playView.channel != -1) {
            playBack(playView.getPlayTime(), playView);
        }
    }

    public void allPlayBackPause() {
        for (PlayView playView : mPlayViews) {
            playbackPause(playView);
        }
    }

    public void allPlayBackRecover() {
        for (PlayView playView : mPlayViews) {
            playbackRecover(playView);
        }
        updateNoFocusGrid();
    }

    public void stopAllPlayBackforBackground() {
        // The windows are saved before they are stopped, so the restore step in create reads the
        // channels and screen count as they were.
        MainActFrag.saveWindows(mPrefs.edit(), mPlayViews).putInt("screen", mScreenCount).commit();
        for (PlayView playView : mPlayViews) {
            playView.stop();
        }
        noOtherPlaybackStopTime();
    }

    public void updateNoFocusGrid() {
        for (PlayView playView : mPlayViews) {
            // Windows on the page now shown resume and the others pause, so only visible windows
            // keep playing.
            if (dragDropPlayBackPageView.isOnCurrentPage(playView.screenIndex)) {
                playView.resume();
            } else {
                playView.pause();
            }
        }
        setPlayViewFocus(mFocusIndex, false, mNowdate, true, true);
    }

    public void selectPlaySpeed() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.playback_speed)
                .setItems(R.array.playback_speeds, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog items start at 0, so item 2 maps to speed offset 0.
                        clickPlaySpeed(which - 2, focused(), true);
                    }
                }).show();
    }

    public void clickPlaySpeed(int id, PlayView playView, boolean isNeedSetSpeed) {
        mSpeed = id;
        // Redraws the speed label at the ruler's current time without moving the ruler.
        updateRuleView(mRulerView.getTime());
        if (isNeedSetSpeed) {
            setPlaySpeed(id, playView);
        }
    }

    public void setPlaySpeed(int speed, PlayView playView) {
        playView.setSpeed(speed);
    }

    public void clickSectionPlay() {
        // Both pickers edit one Calendar on the day of mNowdate with seconds zeroed, so the start
        // and the end fall on the same day.
        final Calendar day = Calendar.getInstance();
        day.setTimeInMillis(mNowdate);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                day.set(Calendar.HOUR_OF_DAY, hourOfDay);
                day.set(Calendar.MINUTE, minute);
                final long start = day.getTimeInMillis();
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        day.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        day.set(Calendar.MINUTE, minute);
                        // The end must be strictly after the start; for example, a 10:00 start
                        // with a 09:30 end, or a 10:00 end, is rejected with a toast.
                        if (day.getTimeInMillis() <= start) {
                            Toast.makeText(getActivity(), R.string.playback_section_invalid, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // mSectionView is assigned before mSectionEnd, because the timer reads the
                        // view only after it sees a non-zero end.
                        mSectionView = focused();
                        mSectionEnd = day.getTimeInMillis();
                        playBack(start, mSectionView);
                    }
                }, hourOfDay, minute, true).show();
            }
        }, day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE), true).show();
    }

    public void playbackclickLandStreamView(View view) {
        // The clear button selects stream type 0 and any other button selects type 2.
        setPlayBackStream(focused(), view.getId() == R.id.apb_stream_clear ? 0 : 2);
    }

    public void setPlayBackStream(PlayView playView, int streamType) {
        // Restarts the same channel at the current play time with the new stream type, then
        // applies the speed again and refreshes the controls.
        if (playView.startPlayBack(mUserId, playView.channel, playView.getPlayTime(), streamType)) {
            setplayBackSpeedDelay(mSpeed, playView);
            setPlayViewFocus(mFocusIndex, false, mNowdate, true, true);
        } else {
            queryFailInternal(playView);
        }
    }

    public void initMaliuValue(int value) {
        // The stream type indexes live_streams directly, so types 0 and 2 both need entries there;
        // any type other than 0 checks the third-stream button.
        pb_maliu.setText(getResources().getStringArray(R.array.live_streams)[value]);
        (value == 0 ? apb_stream_clear : apb_stream_third).setChecked(true);
    }

    public void clickMaliuPort() {
        apb_land_stream_tool.setVisibility(apb_land_stream_tool.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void clickApbVolume() {
        PlayView playView = focused();
        // Audio turns on only if it is off and the window is playing; every other case turns it
        // off.
        boolean on = !playView.isAudioOn() && playView.isPlaying();
        MainActFrag.select(on, cbVolume, pbVolume);
        checkAudioBackgroud(playView, on);
    }

    public void checkAudioBackgroud(PlayView playView, boolean isChecked) {
        // Every other window is muted, so at most one window has audio at a time.
        for (PlayView other : mPlayViews) {
            other.setAudio(other == playView && isChecked);
        }
    }

    public void clickApbScreenShots() {
        // A null result means no picture was taken, so the last-file tip stays as it was.
        String picture = MainActFrag.captureOrRecord(getActivity(), focused(), false);
        if (picture != null) {
            mLastFile = picture;
            mLastFileVideo = false;
            cropToastTips();
        }
    }

    public void clickApbVideo() {
        PlayView playView = focused();
        if (playView.isRecording()) {
            playView.stopRecord();
            // Stopping a recording shows the path stored when that window started recording.
            mLastFile = mRecordFiles[playView.screenIndex];
            mLastFileVideo = true;
            cropToastTips();
        } else {
            mRecordFiles[playView.screenIndex] = MainActFrag.captureOrRecord(getActivity(), playView, true);
        }
        MainActFrag.select(playView.isRecording(), apbRecordIV, pbVideo);
    }

    public void cropToastTips() {
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Shows the tip views for the current orientation, then fades them out after 3000 ms over
        // 500 ms.
        final RelativeLayout tip = land ? mRelativeLayoutLand : mRelativeLayoutPort;
        MainActFrag.showFileTip(this, mLastFile, mLastFileVideo, tip, land ? land_thumb : port_thumb, land ? land_video : port_video, land ? land_tip_string : port_tip_string);
        tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                setHideAnimation(tip, 500);
            }
        }, 3000);
    }

    public void clickPortTip() {
        MainActFrag.openFile(this, mLastFile, mLastFileVideo, mRelativeLayoutPort);
    }

    public void clickLandTip() {
        MainActFrag.openFile(this, mLastFile, mLastFileVideo, mRelativeLayoutLand);
    }

    public void clickSplitScreen() {
        // Switches between one window and all four.
        mScreenCount = mScreenCount == 1 ? WINDOW_COUNT : 1;
        replayViews();
    }

    /**
     * 按分屏数重排窗口, 再暂停不在当前页的窗口
     */
    public void replayViews() {
        dragDropPlayBackPageView.setScreenMode(mScreenCount);
        // The page holding the focused window: focus 3 gives page 3 with one window per screen and
        // page 0 with four.
        dragDropPlayBackPageView.setCurrentPage(mFocusIndex / mScreenCount);
        updateNoFocusGrid();
    }

    public void clickCameraList() {
        if (mUserId == -1) {
            Toast.makeText(getActivity(), R.string.live_not_login, Toast.LENGTH_SHORT).show();
            loginDevice();
            return;
        }
        // Channel numbers run from 0 to count - 1, so a picked list position is used directly as
        // the channel.
        String[] names = new String[PlayerSDK.getChannelCount(mUserId)];
        for (int i = 0; i < names.length; i++) {
            names[i] = PlayerSDK.getChannelName(mUserId, i);
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.live_cameras).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the focused window's channel changes, but every assigned window is queried
                // and restarted again.
                focused().channel = which;
                searchPlayBackChannelFiles();
            }
        }).show();
    }

    public void clickApbSearch() {
        final Calendar day = Calendar.getInstance();
        day.setTimeInMillis(mNowdate);
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Sets only the date and keeps mNowdate's time of day; the search then covers the
                // whole new day and playback starts from that time of day.
                day.set(year, month, dayOfMonth);
                mNowdate = day.getTimeInMillis();
                mSectionEnd = 0;
                searchPlayBackChannelFiles();
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void clickSearchLand() {
        clickApbSearch();
    }

    public void clickdeleteButton() {
        // Stops the handles that MainActFrag.playingHandles reports for these windows, then clears
        // unassigned windows and the timer as delete does.
        stopPlayViewsEx(MainActFrag.playingHandles(mPlayViews));
    }

    public void stopPlayViewsEx(List<HashMap<Integer, Integer>> playBackUlStreamHandles) {
        MainActFrag.stopHandles(mPlayViews, playBackUlStreamHandles);
        refreshDeleteView();
        noOtherPlaybackStopTime();
    }

    public void deleteBackground() {
        PlayView playView = focused();
        // The window is stopped and its channel set to -1, so refreshDeleteView clears its records
        // and text and the next search skips it.
        playView.stop();
        playView.channel = -1;
        refreshDeleteView();
        noOtherPlaybackStopTime();
    }

    public void refreshDeleteView() {
        for (PlayView playView : mPlayViews) {
            // Every unassigned window loses its records and text, not only the one just deleted.
            if (playView.channel == -1) {
                mRecords[playView.screenIndex] = null;
                playView.getLoadingView().setText("");
                playView.invalidate();
            }
        }
        // Passes false for the speed argument, so refocusing after a delete does not apply a speed
        // to the window.
        setPlayViewFocus(mFocusIndex, false, mNowdate, false, true);
    }

    public void setOffAllButtonStatus() {
        boolean inUse = false;
        for (PlayView playView : mPlayViews) {
            // The off-all buttons are enabled while at least one window has a channel.
            inUse |= playView.channel != -1;
        }
        apb_off_all.setEnabled(inUse);
        pb_off_all.setEnabled(inUse);
    }

    public void clickMenu() {
        // Toggles the bottom menu and keeps the menu icon's selected state in step with it.
        boolean show = bottomMenu.getVisibility() != View.VISIBLE;
        bottomMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        apbImageMenu.setSelected(show);
    }

    public void clickJumpLive(View view) {
        // Returns to the previous fragment on the back stack.
        getFragmentManager().popBackStack();
    }

    public void setHideAnimation(final View view, int duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                // Alpha is reset after the view is hidden, so the next time it is shown it is
                // fully visible.
                view.setAlpha(1f);
            }
        });
    }

    public void noNetGridTip(PlayView playView) {
        playView.getLoadingView().setText(R.string.playback_no_net);
    }

    public void queryFailed(PlayView playView) {
        playView.getLoadingView().setText(R.string.playback_no_record);
    }

    public void queryFailInternal(PlayView playView) {
        playView.getLoadingView().setText(R.string.playback_query_failed);
    }
}
