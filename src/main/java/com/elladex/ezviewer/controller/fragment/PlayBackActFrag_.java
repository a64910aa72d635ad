/*
 * Wraps the playback fragment so that its layout views and click handlers are bound at the right
 * point in the Android fragment lifecycle, and so that chosen methods run on the right thread.
 * onCreate installs a per-instance notifier and registers this object with it. onViewCreated fires
 * that notifier, which calls onViewChanged to look up the views, attach listeners and then run
 * initView and create. UI-facing overrides re-post the inherited call to a main-looper Handler,
 * while blocking operations hand it to BackgroundExecutor. Instances are made through builder(),
 * which copies the collected arguments onto the new fragment.
 */
package com.elladex.ezviewer.controller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elladex.ezviewer.view.MenuHorizontalScrollView;
import com.elyt.airplayer.PlayView;
import com.gridmove.jitter.view.DragDropPlayBackPageView;
import com.rcms.mobile.phone.R;
import com.uniview.imos.widget.RulerView;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implementing HasViews lets the notifier resolve views through this fragment's findViewById, and
 * OnViewChangedListener is how onViewChanged gets invoked once the view hierarchy exists.
 */
@SuppressFBWarnings({"MS_CANNOT_BE_FINAL"})
public final class PlayBackActFrag_
  extends PlayBackActFrag
  implements HasViews, OnViewChangedListener
{
  // Owned by this instance, so listeners registered during this fragment's onCreate are notified
  // only for this fragment's views, not for any other object created at the same time.
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  // Bound to the main looper when the instance is constructed, so runnables posted from any
  // thread, including executor threads, always execute on the UI thread.
  private Handler handler_ = new Handler(Looper.getMainLooper());
  // Root view returned by onCreateView; it stays null until then, and findViewById relies on that
  // null to report that no views are available yet.
  private View contentView_;
  
  // The order matters: the static replaceNotifier makes onViewChangedNotifier_ the current one, so
  // init_ and anything inside super.onCreate register against this fragment's notifier. Restoring
  // the returned previous notifier afterwards keeps later or enclosing registrations from landing
  // on this instance.
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  // Searches only inside contentView_, so calls made before onCreateView, or after it produced no
  // view, return null instead of throwing; the null checks in onViewChanged depend on this.
  public View findViewById(int id)
  {
    return this.contentView_ == null ? null : this.contentView_.findViewById(id);
  }
  
  // The superclass gets the first chance to supply a view; only when it returns null is
  // act_playback inflated. Passing false leaves attaching to the fragment framework, which adds
  // the returned view to container itself.
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.act_playback, container, false);
    }
    return this.contentView_;
  }
  
  // The static registration goes to whichever notifier onCreate installed just before this call,
  // which is onViewChangedNotifier_; calling it outside that window would miss this fragment's
  // notifier. savedInstanceState is not used here.
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  // super runs first so the base class finishes its own setup. Only then is the notifier fired,
  // which leads to onViewChanged, so view binding always sees a fully created hierarchy in
  // contentView_.
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  // Entry point for creating the fragment; arguments set on the returned builder become the
  // fragment's arguments when build() is called.
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  // Each lookup goes through hasViews.findViewById and is cast to the field's type. An id missing
  // from the layout leaves the field null, but a view of another type would throw
  // ClassCastException. Fields are assigned before any listener is attached, and initView and
  // create run last, so both can rely on every binding being in place.
  public void onViewChanged(HasViews hasViews)
  {
    // The ids here must exist in whatever layout contentView_ holds, whether it came from the
    // superclass or from act_playback.
    this.ivSearrchIcon = ((ImageView)hasViews.findViewById(R.id.playback_srarch_icon));
    this.menu_title = ((RelativeLayout)hasViews.findViewById(R.id.relativeLayout1));
    this.apbMenu = ((LinearLayout)hasViews.findViewById(R.id.apbMenu));
    this.mRulerView = ((RulerView)hasViews.findViewById(R.id.apbplayBackRulerView));
    this.bottom_tools = ((RelativeLayout)hasViews.findViewById(R.id.bottom_tools));
    this.playBack_rl = ((RelativeLayout)hasViews.findViewById(R.id.playBackContainView));
    this.apb_pause2 = ((ImageView)hasViews.findViewById(R.id.apb_pause2));
    this.pbVolume = ((ImageView)hasViews.findViewById(R.id.pbVolume));
    this.apb_off_all = ((ImageView)hasViews.findViewById(R.id.apb_off_all));
    this.ivSearrchIconLand = ((ImageView)hasViews.findViewById(R.id.playback_srarch_icon_land));
    this.land_video = ((ImageView)hasViews.findViewById(R.id.land_video_type));
    // Kept as a plain View with no cast, so any widget type under this id is accepted; the same
    // holds for pb_real_play and mBottom.
    this.apb_real_play = hasViews.findViewById(R.id.apb_real_play);
    this.tvTitle = ((TextView)hasViews.findViewById(R.id.textView1));
    this.pb_real_play = hasViews.findViewById(R.id.pb_real_play);
    this.cbVolume = ((ImageView)hasViews.findViewById(R.id.apbVolume));
    this.dragDropPlayBackPageView = ((DragDropPlayBackPageView)hasViews.findViewById(R.id.playback_pageview));
    this.apb_speed2 = ((ImageView)hasViews.findViewById(R.id.apb_speed2));
    this.mRelativeLayoutLand = ((RelativeLayout)hasViews.findViewById(R.id.rl_land));
    this.apbCameraList = ((LinearLayout)hasViews.findViewById(R.id.apbCameraList));
    this.apb_land_stream_tool = ((FrameLayout)hasViews.findViewById(R.id.apb_land_stream_tool));
    this.imgRight = ((ImageView)hasViews.findViewById(R.id.right));
    this.mBottom = hasViews.findViewById(R.id.showbottomtool);
    this.pb_pause2 = ((ImageView)hasViews.findViewById(R.id.pb_pause2));
    this.land_thumb = ((ImageView)hasViews.findViewById(R.id.land_pic_thumb));
    this.bottom_tools_port = ((RelativeLayout)hasViews.findViewById(R.id.bottom_tools_port));
    this.land_tip_string = ((TextView)hasViews.findViewById(R.id.land_tip_string));
    this.pb_speed2 = ((ImageView)hasViews.findViewById(R.id.pb_speed2));
    this.pb_section_play = ((ImageView)hasViews.findViewById(R.id.pb_section_play));
    this.mRelativeLayoutPort = ((RelativeLayout)hasViews.findViewById(R.id.rl_port));
    this.port_video = ((ImageView)hasViews.findViewById(R.id.port_video_type));
    this.apbImageMenu = ((ImageView)hasViews.findViewById(R.id.apbImageMenu));
    this.pb_off_all = ((ImageView)hasViews.findViewById(R.id.pb_off_all));
    this.apbScreenShots = ((ImageView)hasViews.findViewById(R.id.apbScreenShots));
    this.bottomMenu = ((LinearLayout)hasViews.findViewById(R.id.bottom_menu_right));
    this.menu_bottom = ((ViewGroup)hasViews.findViewById(R.id.linearLayout1));
    this.port_tip_string = ((TextView)hasViews.findViewById(R.id.port_tip_string));
    this.pbScreenShots = ((ImageView)hasViews.findViewById(R.id.pbScreenShots));
    this.apbRecordIV = ((ImageView)hasViews.findViewById(R.id.apbVideo));
    this.mPlaybackSearchTimeIconLand = ((FrameLayout)hasViews.findViewById(R.id.fl_playback_search_icon));
    this.port_thumb = ((ImageView)hasViews.findViewById(R.id.port_pic_thumb));
    this.pbVideo = ((ImageView)hasViews.findViewById(R.id.pbVideo));
    this.apb_stream_third = ((RadioButton)hasViews.findViewById(R.id.apb_stream_third));
    this.pb_split_screen = ((ImageView)hasViews.findViewById(R.id.pb_split_screen));
    // Not a lookup: playBackContainView is made to point at the same object as playBack_rl, so a
    // change through either field affects one view.
    this.playBackContainView = this.playBack_rl;
    this.iv_section_play = ((ImageView)hasViews.findViewById(R.id.iv_section_play));
    this.ivDelete = ((ImageView)hasViews.findViewById(R.id.iv_delete));
    this.mRulerViewTime = ((TextView)hasViews.findViewById(R.id.playback_srarch_time));
    this.mMenuHorizontalScrollView = ((MenuHorizontalScrollView)hasViews.findViewById(R.id.playback_buttom_scroll));
    this.apb_stream_clear = ((RadioButton)hasViews.findViewById(R.id.apb_stream_clear));
    this.pb_maliu = ((TextView)hasViews.findViewById(R.id.pb_maliu));
    this.mPlaybackSearchTime = ((RelativeLayout)hasViews.findViewById(R.id.rl_playback_srarch_time));
    this.imgLeft = ((ImageView)hasViews.findViewById(R.id.left));
    // Each listener is attached only when the view was found. A layout without that id therefore
    // simply has no handler, rather than failing with a NullPointerException.
    if (this.apb_pause2 != null) {
      this.apb_pause2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbpPause();
        }
      });
    }
    // pb_pause2 calls the same method as apb_pause2, so both buttons toggle pause through a single
    // code path; the other apb_/pb_ pairs below follow the same pattern.
    if (this.pb_pause2 != null) {
      this.pb_pause2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbpPause();
        }
      });
    }
    if (this.iv_section_play != null) {
      this.iv_section_play.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickSectionPlay();
        }
      });
    }
    if (this.pb_section_play != null) {
      this.pb_section_play.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickSectionPlay();
        }
      });
    }
    // Unlike most handlers, the stream buttons pass the clicked view, so
    // playbackclickLandStreamView can tell apb_stream_clear from apb_stream_third with one shared
    // listener.
    if (this.apb_stream_clear != null) {
      this.apb_stream_clear.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.playbackclickLandStreamView(view);
        }
      });
    }
    if (this.apb_stream_third != null) {
      this.apb_stream_third.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.playbackclickLandStreamView(view);
        }
      });
    }
    if (this.mRelativeLayoutPort != null) {
      this.mRelativeLayoutPort.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickPortTip();
        }
      });
    }
    // Both live-view buttons forward the clicked view to clickJumpLive, so the handler receives
    // whichever of the two was tapped.
    if (this.apb_real_play != null) {
      this.apb_real_play.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickJumpLive(view);
        }
      });
    }
    if (this.pb_real_play != null) {
      this.pb_real_play.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickJumpLive(view);
        }
      });
    }
    if (this.apbCameraList != null) {
      this.apbCameraList.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickCameraList();
        }
      });
    }
    if (this.apb_speed2 != null) {
      this.apb_speed2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.selectPlaySpeed();
        }
      });
    }
    if (this.pb_speed2 != null) {
      this.pb_speed2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.selectPlaySpeed();
        }
      });
    }
    // pb_maliu is a TextView, yet it gets a click listener like the buttons, so tapping the text
    // itself calls clickMaliuPort.
    if (this.pb_maliu != null) {
      this.pb_maliu.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickMaliuPort();
        }
      });
    }
    if (this.cbVolume != null) {
      this.cbVolume.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbVolume();
        }
      });
    }
    if (this.pbVolume != null) {
      this.pbVolume.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbVolume();
        }
      });
    }
    if (this.apb_off_all != null) {
      this.apb_off_all.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickdeleteButton();
        }
      });
    }
    if (this.pb_off_all != null) {
      this.pb_off_all.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickdeleteButton();
        }
      });
    }
    if (this.apbMenu != null) {
      this.apbMenu.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickMenu();
        }
      });
    }
    // Tapping the landscape search-icon container and tapping mPlaybackSearchTime reach different
    // methods, clickSearchLand and clickApbSearch respectively.
    if (this.mPlaybackSearchTimeIconLand != null) {
      this.mPlaybackSearchTimeIconLand.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickSearchLand();
        }
      });
    }
    if (this.mRelativeLayoutLand != null) {
      this.mRelativeLayoutLand.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickLandTip();
        }
      });
    }
    if (this.apbRecordIV != null) {
      this.apbRecordIV.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbVideo();
        }
      });
    }
    if (this.pbVideo != null) {
      this.pbVideo.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbVideo();
        }
      });
    }
    if (this.pb_split_screen != null) {
      this.pb_split_screen.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickSplitScreen();
        }
      });
    }
    if (this.mPlaybackSearchTime != null) {
      this.mPlaybackSearchTime.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbSearch();
        }
      });
    }
    if (this.apbScreenShots != null) {
      this.apbScreenShots.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbScreenShots();
        }
      });
    }
    if (this.pbScreenShots != null) {
      this.pbScreenShots.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlayBackActFrag_.this.clickApbScreenShots();
        }
      });
    }
    // initView and create run only after every field is bound and every listener is attached, and
    // they run on each notification, which happens every time onViewCreated is called.
    initView();
    create();
  }
  
  // Returns at once; the inherited method runs later as a main-thread message. Even when the
  // caller is already on the UI thread, the work waits until the current message has finished.
  public void setRecoverState()
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.setRecoverState();
      }
    });
  }
  
  public void replayViews()
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.replayViews();
      }
    });
  }
  
  // Parameters are captured when the call is made, but a PlayView is captured by reference, so its
  // state may change before the posted runnable runs.
  public void clickTimeDensity(final PlayView playView, final boolean isNeedShowBottom)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.clickTimeDensity(playView, isNeedShowBottom);
      }
    });
  }
  
  // All five values are frozen at call time. For example, mNowdate passed as 1000 is still 1000
  // when the runnable runs, even if the caller's own variable has moved on by then.
  public void setPlayViewFocus(final int index, final boolean isNeedShowBottom, final long mNowdate, final boolean isNeedUpdateSpeed, final boolean isQiLiuSucceess)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.setPlayViewFocus(index, isNeedShowBottom, mNowdate, isNeedUpdateSpeed, isQiLiuSucceess);
      }
    });
  }
  
  public void setOffAllButtonStatus()
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.setOffAllButtonStatus();
      }
    });
  }
  
  public void clickPlaySpeed(final int id, final PlayView playView, final boolean isNeedSetSpeed)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.clickPlaySpeed(id, playView, isNeedSetSpeed);
      }
    });
  }
  
  // Posted rather than run directly, so a caller on a background thread never touches views
  // itself. Two calls made in a row reach the superclass in the order they were posted.
  public void setPauseChecked(final boolean isChecked)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.setPauseChecked(isChecked);
      }
    });
  }
  
  // The only UI wrapper that uses a delay: the inherited method runs on the main thread 500 ms
  // after the call. Two calls made within that window both run, each 500 ms after its own call.
  public void hideLoadingView(final boolean needSetState, final PlayView playView)
  {
    this.handler_.postDelayed(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.hideLoadingView(needSetState, playView);
      }
    }, 500L);
  }
  
  public void noNetGridTip(final PlayView playView)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.noNetGridTip(playView);
      }
    });
  }
  
  public void initMaliuValue(final int value)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.initMaliuValue(value);
      }
    });
  }
  
  // Query results are handed to the UI thread here. querySucceed, queryFailed and
  // queryFailInternal all use the same handler, so their relative order on the main thread follows
  // their call order.
  public void querySucceed(final long mNowdate, final PlayView playView)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.querySucceed(mNowdate, playView);
      }
    });
  }
  
  // Moving the ruler to nowdate is queued on the UI thread; contrast updateRulerViewUI and
  // updateRulerViewBySDK, which run on the background executor instead.
  public void updateRuleView(final long nowdate)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.updateRuleView(nowdate);
      }
    });
  }
  
  public void refreshDeleteView()
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.refreshDeleteView();
      }
    });
  }
  
  public void queryFailed(final PlayView playView)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.queryFailed(playView);
      }
    });
  }
  
  public void cropToastTips()
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.cropToastTips();
      }
    });
  }
  
  public void setPauseState()
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.setPauseState();
      }
    });
  }
  
  public void queryFailInternal(final PlayView playView)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.queryFailInternal(playView);
      }
    });
  }
  
  // view and duration are captured for the posted runnable, so the animation starts on the UI
  // thread whatever thread calls this.
  public void setHideAnimation(final View view, final int duration)
  {
    this.handler_.post(new Runnable()
    {
      public void run()
      {
        PlayBackActFrag_.super.setHideAnimation(view, duration);
      }
    });
  }
  
  // Returns immediately and runs the inherited method on a BackgroundExecutor thread, so it must
  // not touch views directly. Any Throwable is passed to the default uncaught-exception handler,
  // so the failure is reported as it would be on an ordinary thread instead of disappearing inside
  // the executor.
  public void stopPlayViewsEx(final List<HashMap<Integer, Integer>> playBackUlStreamHandles)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.stopPlayViewsEx(playBackUlStreamHandles);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // Background calls like this one are not ordered against the main-thread posts above; a recover
  // started here may finish before or after a UI update that was queued earlier.
  public void playbackRecover(final PlayView playView)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.playbackRecover(playView);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void updateRulerViewUI()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.updateRulerViewUI();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // Pausing every playback happens off the UI thread; the caller gets control back before any
  // stream has actually paused.
  public void allPlayBackPause()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.allPlayBackPause();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // speed and playView are captured at call time; the speed value reaches the inherited method
  // unchanged, whenever the executor runs it.
  public void setPlaySpeed(final int speed, final PlayView playView)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.setPlaySpeed(speed, playView);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // playControlPause and playControlResume are separate executor tasks, so calling one right after
  // the other does not by itself wait for the first to finish.
  public void playControlPause(final PlayView mPlayView)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.playControlPause(mPlayView);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void updateNoFocusGrid()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.updateNoFocusGrid();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void stopAllPlayBackforBackground()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.stopAllPlayBackforBackground();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // Despite the name, this wrapper adds no delay of its own: the task is submitted with a delay of
  // 0, and any waiting happens inside the inherited method.
  public void setplayBackSpeedDelay(final int playbackSpeed, final PlayView playView)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.setplayBackSpeedDelay(playbackSpeed, playView);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // The only task given a non-empty id, playBack_task, which lets BackgroundExecutor.cancelAll
  // called with that id cancel playback tasks that have not started yet; the other wrappers here
  // have no such handle.
  public void playBack(final long nowdate, final PlayView playView)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("playBack_task", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.playBack(nowdate, playView);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // Closing voice talk runs on an executor thread, so a slow close does not hold up the UI thread.
  public void closeAllVoiceTalk()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.closeAllVoiceTalk();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void playControlResume(final PlayView mPlayView)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.playControlResume(mPlayView);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void checkAudioBackgroud(final PlayView playView, final boolean isChecked)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.checkAudioBackgroud(playView, isChecked);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // Device login is moved off the UI thread; its outcome can reach the UI only through the
  // main-thread methods of this class or the superclass.
  public void loginDevice()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.loginDevice();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void playbackPause(final PlayView playView)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.playbackPause(playView);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // Restoring channels runs in the background; views should be updated only through the posted
  // wrappers such as replayViews.
  public void recoverPlayBackChannelsFromXml()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.recoverPlayBackChannelsFromXml();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void allPlayBackRecover()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.allPlayBackRecover();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void updateRulerViewBySDK()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.updateRulerViewBySDK();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // The file search runs on the executor, while querySucceed and queryFailed are posted to the
  // main thread, so results can flow back through them.
  public void searchPlayBackChannelFiles()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.searchPlayBackChannelFiles();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void noOtherPlaybackStopTime()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.noOtherPlaybackStopTime();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // streamType is captured as an int at call time, so later changes in the caller cannot alter the
  // value this task uses.
  public void setPlayBackStream(final PlayView playView, final int streamType)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.setPlayBackStream(playView, streamType);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // Like the other background wrappers, failures here reach the default uncaught-exception handler
  // rather than the caller, which has already returned.
  public void deleteBackground()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try
        {
          PlayBackActFrag_.super.deleteBackground();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  // Builder used by builder(); the FragmentBuilder base collects arguments in args before build()
  // is called.
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, PlayBackActFrag>
  {
    /**
     * Always creates the wrapping class so that the lifecycle hooks above run, while the return
     * type is the base fragment type.
     */
    public PlayBackActFrag build()
    {
      PlayBackActFrag_ fragment_ = new PlayBackActFrag_();
      // Arguments are attached before the fragment is handed out, so they are available when the
      // framework later calls onCreate.
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
