/*
 * Subclass of MainActFrag that sets up the live-view screen and moves selected parent methods onto
 * the right thread. onCreate swaps in this instance's OnViewChangedNotifier so that init_
 * registers this object as its listener. onCreateView keeps the parent's view, or inflates
 * act_live if the parent gives none. onViewCreated then fires the notifier, and onViewChanged
 * binds every view field by id, attaches click, long-click and checked-change listeners that call
 * the parent's handlers, and runs initView and init. Thirteen overrides run the parent method
 * later on the main thread through handler_, and fifteen run it on BackgroundExecutor, so each
 * returns before the parent's work happens.
 */
package com.elladex.ezviewer.controller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elladex.ezviewer.model.db.bean.CustomStreamBean;
import com.elladex.ezviewer.model.db.bean.VideoStreamBean;
import com.elyt.airplayer.PlayView;
import com.gridmove.jitter.view.DragDropPageView;
import com.rcms.mobile.phone.R;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Turns off the FindBugs MS_CANNOT_BE_FINAL check for this class.
 */
@SuppressFBWarnings("MS_CANNOT_BE_FINAL")
public final class MainActFrag_
    extends MainActFrag
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance and filled during onCreate. notifyViewChanged on it delivers
     * onViewChanged to the listeners registered through init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view kept from onCreateView. It is null before onCreateView runs, and findViewById
     * below then returns null.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     * Runnables posted with no delay run in the order they were posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the one it
        // replaced. The registration in init_ therefore lands in onViewChangedNotifier_ and not in
        // a notifier that some other object owns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so this fragment is already registered when the parent's
        // onCreate code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so registrations made after this point do
        // not reach this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority. act_live is inflated only when the parent returns
        // null. Passing false for attachToRoot leaves the fragment framework to add the view to
        // the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.act_live, container, false);
        }
        return contentView_;
    }

    /**
     * The saved-state bundle is not read here. The only step is registering this object with
     * whichever notifier is current, and onCreate makes that this instance's notifier first.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated runs before the notification, so the parent's onViewCreated sees the
        // view fields as they were before this call. On the first creation they are all still
        // null. After the notification, onViewChanged has bound them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on each call. Its build method creates a MainActFrag_ carrying the
     * builder's argument bundle.
     */
    public static MainActFrag_.FragmentBuilder_ builder() {
        return new MainActFrag_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fr_Record = ((FrameLayout) hasViews.findViewById(R.id.fr_Record));
        videoLaggyHint = ((TextView) hasViews.findViewById(R.id.videoLaggyHint));
        port_thumb = ((ImageView) hasViews.findViewById(R.id.port_pic_thumb));
        live_yuntai = ((CheckBox) hasViews.findViewById(R.id.live_yuntai));
        fr_intercom = ((FrameLayout) hasViews.findViewById(R.id.fr_intercom));
        rb_nine_screen = ((RadioButton) hasViews.findViewById(R.id.rb_nine_screen));
        // Stored as a plain View with no cast, so any view type with this id is accepted.
        videoLaggyHintRl = hasViews.findViewById(R.id.videoLaggyHintRl);
        mMainTitle = ((TextView) hasViews.findViewById(R.id.main_title));
        yuntaiLandFocus = ((CheckBox) hasViews.findViewById(R.id.yuntai_land_focus));
        stream_custom = ((RadioButton) hasViews.findViewById(R.id.stream_custom));
        rb_sixteen_screen = ((RadioButton) hasViews.findViewById(R.id.rb_sixteen_screen));
        mRelative1 = hasViews.findViewById(R.id.relative1);
        right = ((ImageView) hasViews.findViewById(R.id.right));
        live_sreccsshots = ((ImageButton) hasViews.findViewById(R.id.live_sreccsshots));
        fr_playback = ((FrameLayout) hasViews.findViewById(R.id.fr_playback));
        fr_land_screen_tool = ((FrameLayout) hasViews.findViewById(R.id.fr_land_screen_tool));
        rlBottomBar = ((ViewGroup) hasViews.findViewById(R.id.rl_bottom_bar));
        rbOneScreen = ((RadioButton) hasViews.findViewById(R.id.rbOneScreen));
        live_split_screen = ((ImageView) hasViews.findViewById(R.id.live_split_screen));
        yuntaiLandDirection = ((CheckBox) hasViews.findViewById(R.id.yuntai_land_direction));
        tv_pager_current = ((TextView) hasViews.findViewById(R.id.tv_pager_current));
        fr_collect = ((FrameLayout) hasViews.findViewById(R.id.fr_collect));
        live_collect = ((ImageButton) hasViews.findViewById(R.id.live_collect));
        img_PlayAudio = ((ImageButton) hasViews.findViewById(R.id.act_PlayAudio));
        mMainCamera = hasViews.findViewById(R.id.mainCamera);
        viewGroup = ((ViewGroup) hasViews.findViewById(R.id.flyt_menu));
        act_playback = ((ImageView) hasViews.findViewById(R.id.act_playback));
        imageViewVideoTalkPort = ((ImageButton) hasViews.findViewById(R.id.live_intercom));
        fr_split_screen = ((FrameLayout) hasViews.findViewById(R.id.fr_split_screen));
        fr_PlayAudio = ((FrameLayout) hasViews.findViewById(R.id.fr_PlayAudio));
        mBottom = hasViews.findViewById(R.id.bottomLayout);
        cb_delete = ((CheckBox) hasViews.findViewById(R.id.cb_delete));
        cbDelete = ((CheckBox) hasViews.findViewById(R.id.live_delete));
        act_alarmout = ((ImageView) hasViews.findViewById(R.id.act_alarmout));
        stream_third = ((RadioButton) hasViews.findViewById(R.id.stream_third));
        port_video = ((ImageView) hasViews.findViewById(R.id.port_video_type));
        port_tip_string = ((TextView) hasViews.findViewById(R.id.port_tip_string));
        first_tools = ((RelativeLayout) hasViews.findViewById(R.id.first_tools));
        linPagerCount = ((LinearLayout) hasViews.findViewById(R.id.linPagerCount));
        land_thumb = ((ImageView) hasViews.findViewById(R.id.land_pic_thumb));
        mRelativeLayoutLand = ((RelativeLayout) hasViews.findViewById(R.id.rl_land));
        fr_land_stream_tool = ((FrameLayout) hasViews.findViewById(R.id.fr_land_stream_tool));
        act_sreccsshots = ((ImageView) hasViews.findViewById(R.id.act_sreccsshots));
        live_alarmout = ((ImageView) hasViews.findViewById(R.id.live_alarmout));
        act_split_screen = ((CheckBox) hasViews.findViewById(R.id.act_split_screen));
        al_Record = ((ImageView) hasViews.findViewById(R.id.al_Record));
        land_tip_string = ((TextView) hasViews.findViewById(R.id.land_tip_string));
        alm_collect = ((ImageButton) hasViews.findViewById(R.id.alm_collect));
        land_video = ((ImageView) hasViews.findViewById(R.id.land_video_type));
        tv_pager_count = ((TextView) hasViews.findViewById(R.id.tv_pager_count));
        ivDelete = ((ImageView) hasViews.findViewById(R.id.iv_delete));
        fr_yuntai = ((FrameLayout) hasViews.findViewById(R.id.fr_yuntai));
        _YunTaiCheckBox = ((CheckBox) hasViews.findViewById(R.id.act_yuntai));
        // Stored as a plain View, like mRelative1, mMainCamera, mBottom and mMainMenu. None of
        // these needs a subtype here.
        mPageviewContanner = hasViews.findViewById(R.id.main_content);
        stream_second = ((RadioButton) hasViews.findViewById(R.id.stream_second));
        fr_land_yuntai_tool = ((ViewGroup) hasViews.findViewById(R.id.fr_land_yuntai_tool));
        fr_sreccsshots = ((FrameLayout) hasViews.findViewById(R.id.fr_sreccsshots));
        rb_four_screen = ((RadioButton) hasViews.findViewById(R.id.rb_four_screen));
        live_Record = ((ImageView) hasViews.findViewById(R.id.live_Record));
        imageViewVideoTalk = ((ImageButton) hasViews.findViewById(R.id.act_live_intercom));
        mMainMenu = hasViews.findViewById(R.id.mainMenu);
        live_audio = ((ImageButton) hasViews.findViewById(R.id.live_audio));
        stream_main = ((RadioButton) hasViews.findViewById(R.id.stream_main));
        mainBtnMenu = ((ImageView) hasViews.findViewById(R.id.mainBtnMenu));
        second_tools = ((LinearLayout) hasViews.findViewById(R.id.second_tools));
        // The page view is cast to DragDropPageView, so the main_content area must hold that exact
        // type under the pageview id.
        mPageview = ((DragDropPageView) hasViews.findViewById(R.id.pageview));
        live_maliu = ((TextView) hasViews.findViewById(R.id.live_maliu));
        check_playback = ((RelativeLayout) hasViews.findViewById(R.id.check_playback));
        fr_alarmout = ((FrameLayout) hasViews.findViewById(R.id.fr_alarmout));
        mViewGroup = ((ViewGroup) hasViews.findViewById(R.id.linearLayout1));
        mRelativeLayoutPort = ((RelativeLayout) hasViews.findViewById(R.id.rl_port));
        // Each listener is attached only if the view was found. A layout without one of these ids
        // simply loses that interaction, with no error.
        if (mMainCamera!= null) {
            mMainCamera.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Uses MainActFrag_.this because the plain this here would refer to the
                    // anonymous listener.
                    MainActFrag_.this.clickDevices();
                }

            });
        }
        if (mRelativeLayoutPort!= null) {
            mRelativeLayoutPort.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickPortTip();
                }

            });
        }
        if (mRelativeLayoutLand!= null) {
            mRelativeLayoutLand.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandTip();
                }

            });
        }
        // From here, most controls route to the single handler clickLandView and pass the clicked
        // view. That handler has to tell them apart by the view it receives. Controls come in
        // pairs, such as act_sreccsshots and live_sreccsshots, and both members of a pair reach
        // the same call.
        if (act_sreccsshots!= null) {
            act_sreccsshots.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (live_sreccsshots!= null) {
            live_sreccsshots.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (al_Record!= null) {
            al_Record.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (live_Record!= null) {
            live_Record.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        // This CheckBox gets a click listener, not a checked-change listener. A CompoundButton
        // toggles itself before calling its click listener, so clickLandView sees the new checked
        // state. A programmatic setChecked does not trigger this listener.
        if (_YunTaiCheckBox!= null) {
            _YunTaiCheckBox.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (live_yuntai!= null) {
            live_yuntai.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (alm_collect!= null) {
            alm_collect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (live_collect!= null) {
            live_collect.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (act_playback!= null) {
            act_playback.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (check_playback!= null) {
            check_playback.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (img_PlayAudio!= null) {
            img_PlayAudio.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (live_audio!= null) {
            live_audio.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (imageViewVideoTalk!= null) {
            imageViewVideoTalk.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
            // Returning true consumes the long press, so releasing after a long press does not
            // also fire the click listener registered just above.
            imageViewVideoTalk.setOnLongClickListener(new android.view.View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    MainActFrag_.this.longClickVideoTalk();
                    return true;
                }

            });
        }
        // Mirrors imageViewVideoTalk but long-presses call longClickVideoTalkPort, so the two talk
        // buttons differ only in their long-press handler.
        if (imageViewVideoTalkPort!= null) {
            imageViewVideoTalkPort.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
            // Returns true, like the other talk button, so a long press here also never falls
            // through to clickLandView.
            imageViewVideoTalkPort.setOnLongClickListener(new android.view.View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    MainActFrag_.this.longClickVideoTalkPort();
                    return true;
                }

            });
        }
        if (act_alarmout!= null) {
            act_alarmout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (live_alarmout!= null) {
            live_alarmout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (act_split_screen!= null) {
            act_split_screen.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        // The four layout radio buttons use click listeners. clickLandView runs on every tap, even
        // when the tapped button is already checked, and not when a button's state is changed in
        // code.
        if (rbOneScreen!= null) {
            rbOneScreen.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (rb_four_screen!= null) {
            rb_four_screen.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (rb_nine_screen!= null) {
            rb_nine_screen.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (rb_sixteen_screen!= null) {
            rb_sixteen_screen.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        // Two separate delete checkboxes, found under live_delete and cb_delete, both go to the
        // same clickLandView call.
        if (cbDelete!= null) {
            cbDelete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (cb_delete!= null) {
            cb_delete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        // The four stream radio buttons follow the same pattern as the screen-count buttons: every
        // tap reaches clickLandView, whether or not the checked state changes.
        if (stream_main!= null) {
            stream_main.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (stream_second!= null) {
            stream_second.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (stream_third!= null) {
            stream_third.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        if (stream_custom!= null) {
            stream_custom.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickLandView(view);
                }

            });
        }
        {
            // The presetting control has no field. It is found once here, only to attach its
            // listener, and nothing else in this class can reach it afterward.
            View view = hasViews.findViewById(R.id.yuntai_land_presetting);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // This view is the onClick parameter, which hides the outer local with the
                        // same name. The handler therefore receives whatever view was clicked.
                        MainActFrag_.this.clickLandView(view);
                    }

                });
            }
        }
        if (live_maliu!= null) {
            live_maliu.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Unlike the shared clickLandView group, this control and the next two each
                    // have their own handler with no argument.
                    MainActFrag_.this.clickMaliu();
                }

            });
        }
        if (live_split_screen!= null) {
            live_split_screen.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.clickSplitScreen();
                }

            });
        }
        if (mMainMenu!= null) {
            mMainMenu.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainActFrag_.this.ClickMainMenu();
                }

            });
        }
        if (yuntaiLandDirection!= null) {
            // A checked-change listener fires whenever the state actually changes, including calls
            // to setChecked from code, and passes the new state. It does not fire when the box is
            // set to the value it already has.
            yuntaiLandDirection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    MainActFrag_.this.click_Direction(isChecked);
                }

            });
        }
        if (yuntaiLandFocus!= null) {
            // Same behaviour as the direction checkbox: click_Focus receives the new checked value
            // on each real change, whether it came from a tap or from code.
            yuntaiLandFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    MainActFrag_.this.click_Focus(isChecked);
                }

            });
        }
        // Runs only after every field is bound and every listener attached, so initView and init
        // can use them. Because onViewChanged runs on each onViewCreated, both run again every
        // time the view is recreated.
        initView();
        init();
    }

    @Override
    public void toastScreenStot() {
        // post always defers, even on the main thread. The parent method runs on a later pass of
        // the main loop, and this override returns at once.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.toastScreenStot();
            }

        });
    }

    @Override
    public void onCompleteQuery() {
        // Deferred to the main thread. Work posted earlier through handler_ runs first, in posting
        // order.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.onCompleteQuery();
            }

        });
    }

    @Override
    public void refreshCustomlv() {
        // Posted like the others, so the parent's refreshCustomlv runs on the UI thread whichever
        // thread called it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.refreshCustomlv();
            }

        });
    }

    @Override
    public void setLoadingText(final View loadingView, final String errorStr) {
        // The only UI call given a delay. For example, if setLoadingText and then refresh are
        // called back to back, refresh runs on the next loop pass and the loading text is set
        // about 100 ms later. Later posts can therefore overtake it.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.setLoadingText(loadingView, errorStr);
            }

        }, 100);
    }

    @Override
    public void initScreenMode(final int screenIndex) {
        // screenIndex is captured as a final copy of the int, so the parent receives the value
        // passed at call time.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.initScreenMode(screenIndex);
            }

        });
    }

    @Override
    public void talkResult(final boolean isOpen, final boolean isPortrait) {
        // Both flags are captured at call time and applied on the main thread when the posted
        // runnable runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.talkResult(isOpen, isPortrait);
            }

        });
    }

    @Override
    public void setVisibility(final View view, final int status) {
        // Deferred, so a caller that reads the view's visibility right after this call still sees
        // the old value.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.setVisibility(view, status);
            }

        });
    }

    @Override
    public void replayViews() {
        // The parent's replayViews runs later on the UI thread. Anything the caller does next runs
        // before it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.replayViews();
            }

        });
    }

    @Override
    public void initMaliuValue(final int maliu) {
        // The maliu value passed here is applied on the UI thread after this override returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.initMaliuValue(maliu);
            }

        });
    }

    @Override
    public void refresh() {
        // Deferred refresh. If several calls are made in a row, each one posts its own runnable,
        // and every one of them runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.refresh();
            }

        });
    }

    @Override
    public void setHideAnimation(final View view, final int status) {
        // Same deferral as setVisibility: the view's state changes only when the posted runnable
        // runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.setHideAnimation(view, status);
            }

        });
    }

    @Override
    public void indexPlayViewFocus(final boolean isComFromCloudControl) {
        // The flag is captured at call time and handed to the parent method on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.indexPlayViewFocus(isComFromCloudControl);
            }

        });
    }

    @Override
    public void onSetStreamCfgFinish(final int streamType) {
        // streamType is captured at call time and passed unchanged to the parent on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainActFrag_.super.onSetStreamCfgFinish(streamType);
            }

        });
    }

    @Override
    public void setRealPlayStream(final PlayView playView, final int idx) {
        // Runs the parent method on a background thread with zero delay, and this override returns
        // first. Any Throwable is passed to the process-wide default uncaught exception handler,
        // so the failure is not silently lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.setRealPlayStream(playView, idx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getStreamCfg(final int screenIndex, final int userID, final int channelNumber, final ArrayList<CustomStreamBean> customStream, final VideoStreamBean mMainSubStreamBean) {
        // All five arguments are captured as references. The list and bean are passed on as they
        // are, so changes the caller makes after this call returns are visible to the background
        // work.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.getStreamCfg(screenIndex, userID, channelNumber, customStream, mMainSubStreamBean);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void noOtherPlayingStopTime() {
        // Background, with the same Throwable routing as the other tasks. Nothing in this class
        // orders one background task against another.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.noOtherPlayingStopTime();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void voiceTalk_startInputVoice(final int iUserID, final String deviceID, final boolean isGrid) {
        // Starts voice input off the calling thread, so a UI-thread caller is not held up while it
        // runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.voiceTalk_startInputVoice(iUserID, deviceID, isGrid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void stopPlayViewsEx(final List<HashMap<Integer, Integer>> realPlayUlStreamHandles) {
        // The list of handle maps is shared with the caller while the background task reads it,
        // because only the reference is captured.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.stopPlayViewsEx(realPlayUlStreamHandles);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void mCheckCompleteQuery() {
        // Runs the parent's query check in the background. A caller waiting for it has to rely on
        // a callback, such as onCompleteQuery, which this class posts to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.mCheckCompleteQuery();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getStreamCap(final int screenIndex, final int userID, final int channelNumber) {
        // Passes the three ints to the parent method on a background thread, with zero delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.getStreamCap(screenIndex, userID, channelNumber);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void resumePlayViews() {
        // Returns before any view has resumed. The resume work happens on the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.resumePlayViews();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void startPlay(final boolean isComFromCloudControl) {
        // Playback starts asynchronously. When this returns, the parent's startPlay may not have
        // begun yet.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.startPlay(isComFromCloudControl);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void saveRealWhenAppKilled() {
        // Returns before the save finishes, so the caller cannot assume the saved state is
        // complete when this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.saveRealWhenAppKilled();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void realPlayStop(final PlayView playView) {
        // Stops the given PlayView on a background thread. The captured reference is used as it is
        // when the task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.realPlayStop(playView);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setStreamCfgOnBack() {
        // Runs the parent's stream-config work in the background, with the usual zero delay and
        // Throwable routing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.setStreamCfgOnBack();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void startPausePlayViewsExceptCurrentPage() {
        // The only background task here with a nonzero delay. The second Task argument asks for
        // about 50 ms before the parent method runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 50, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.startPausePlayViewsExceptCurrentPage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void closeAllVoiceTalkBG() {
        // Closes voice talk off the calling thread. Failures go to the default uncaught exception
        // handler like every other task here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.closeAllVoiceTalkBG();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void stopPlayViews() {
        // stopPlayViews is queued with no delay. Nothing here orders it against startPlay or
        // resumePlayViews queued nearby.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainActFrag_.super.stopPlayViews();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builder typed to return MainActFrag while producing this subclass, so callers get the fully
     * wired fragment without naming it.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MainActFrag_.FragmentBuilder_, MainActFrag>
    {


        @Override
        public MainActFrag build() {
            // Each build call creates a new fragment. Calling it twice gives two independent
            // instances that share the same args bundle reference.
            MainActFrag_ fragment_ = new MainActFrag_();
            // The builder's accumulated arguments are attached here, before the fragment is
            // returned, while they can still be set.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
