/*
 * Declares the int codes that view-layer events carry, as fields of an interface, which makes them
 * public static final compile-time constants. The compiler copies their values into the code that
 * uses them, so changing a value means rebuilding every user. Apart from VIEWEVENT_TOKEN_EXPIRE,
 * the codes fill 0xE001 to 0xE092 (57345 to 57490) with one constant per value, which leaves
 * 0xE093 as the next unused code. Constants are grouped by feature rather than by value, so a new
 * code must be checked against the whole list, not only against its neighbours.
 */
package com.elladex.base.eventbus.conster;

/**
 *
 * view 层的事件常量
 */
public interface ViewEventConster {


    /**
     * viewevent
     */
    int VIEWEVENT_GOTO_LOGIN_ACTIVITY = 0xE001;
    int VIEWEVENT_IM_CONNECTED = 0xE002;
    int VIEWEVENT_IM_CONNECTTING = 0xE003;
    int VIEWEVENT_IM_DISCONNECT = 0xE004;
    int VIEWEVENT_IM_KILLDISCONNECT = 0xE005;
    /**
     * The only negative code and the only one outside the 0xE001 block; it differs from
     * VIEWEVENT_TOKEN_EXPIRED (0xE00A), so a receiver that matches one of the two does not see
     * events posted with the other.
     */
    int VIEWEVENT_TOKEN_EXPIRE = -0x00000002;

    /**
     * view msg
     */
    int VIEWEVENT_UPDATE_USER_MONEY = 0xE006;
    int VIEWEVENT_CLICK_PHOTO_CAMERA_BUTTON = 0xE007;
    int VIEWEVENT_MISSION_STATUS_CHANGED = 0xE008;
    int VIEWEVENT_MISSION_ADD = 0xE009;
    int VIEWEVENT_TOKEN_EXPIRED = 0xE00A;

    int VIEW_MESSAGE_REGISTERED = 0xE00B;
    int VIEW_MESSAGE_MODIFY_SUCCESS = 0xE00C;

    int VIEW_MESSAGE_QR_TEXT = 0xE00D;

    int VIEW_MESSAGE_RESET_PASS = 0xE00E;
    int VIEW_MESSAGE_SCREENSHOTS = 0xE00F;
    int VIEW_MESSAGE_PLAYBACK = 0xE010;
    int VIEW_MESSAGE_REVOLUTIONS = 0xE011;
    int VIEW_MESSAGE_BIND_EQUIPMENT = 0xE012;
    int VIEW_MESSAGE_CHECKING_VERSION = 0xE013;
    int VIEW_MESSAGE_ADD_LOCAL_DEVICE = 0xE014;

    int VIEW_MESSAGE_GET_CHINNELIFO = 0xE015;
    int VIEW_MESSAGE_MODIFTY_EQUIPMENT_NAME = 0xE016;

    int VIEW_MESSAGE_CLOUD_ACCOUNT = 0xE017;

    /**
     * Declared before the 0xE018 code below, so source order and value order differ in this
     * stretch; the two values are still distinct.
     */
    int VIEW_MESSAGE_GIVEUP_PASS = 0xE019;

    int VIEW_MESSAGE_PASSWORD_CORRECT = 0xE018;

    int VIEW_MESSAGE_SET_PASSWORD_SUCCESS = 0xE01A;

    int VIEW_MESSAGE_SET_TEXT_PASSWORD_SUCCESS = 0xE01B;
    int VIEW_MESSAGE_SET_GUEST_PASSWORD_SUCCESS = 0xE01C;
    int VIEW_MESSAGE_REMOVEPASSWORD_SUCCESS = 0xE01D;
    int VIEW_MESSAGE_LOGING_SINGLE_DEVICE = 0xE01E;
    int VIEW_UPDATE_FILEMANAGER_VIODE_FRAGMENT = 0xE01F;
    int VIEW_UPDATE_FILEMANAGER_PIC_FRAGMENT = 0xE020;
    int VIEW_UPDATE_FAVORITES = 0xE021;

    int VIEW_MESSAGE_PALYBACK_CHANNELINFO = 0xE022;
    int VIEW_MESSAGE_PALYBACK_TIMES = 0xE023;
    int VIEW_UPDATE_FILEMANAGER_FRAGMENT = 0xE024;

    int VIEW_UPDATE_MALIU_THIRD = 0xE025;
    int VIEW_UPDATE_MALIU_AUX = 0xE026;

    int VIEW_UPDATE_MALIU_MAIN = 0xE027;
    int VIEW_UPDATE_MALIU_CUSTOM = 0xE028;

    int VIEW_UPDATE_SEEKBAR_BRIGHTNESS = 0xE029;
    int VIEW_CAMEAR_ADD_DEVICE = 0xE02A;
    /**
     * The single-screen code 0xE06E sits far from the four-, nine- and sixteen-screen codes 0xE02B
     * to 0xE02D, so a range test over 0xE02B to 0xE02D does not include it.
     */
    int VIEW_MENUVIEW_ONESCREEN = 0xE06E;//单屏
    int VIEW_MENUVIEW_FOURSCREEN = 0xE02B;
    int VIEW_MENUVIEW_NINESCREEN = 0xE02C;
    int VIEW_MENUVIEW_SIXTEENSCREEN = 0xE02D;

    int VIEW_MENUVIEW_DELETE = 0xE02E;
    int VIEW_PLAYBACK_DELETE = 0xE02F;
    int VIEW_MENUVIEW_COLLECT = 0xE030;

    int VIEW_MENUVIEW_YUNTAI_DIRECTION = 0xE031;
    int VIEW_MENUVIEW_YUNTAI_TURN = 0xE032;
    int VIEW_MENUVIEW_YUNTAI_FOCUS = 0xE033;
    int VIEW_MENUVIEW_YUNTAI_PRESETTING = 0xE034;

    int VIEW_LOGINUSER_AND_LOGINDEVICE = 0xE035;
    int VIEW_REFRESH_ALARMPUSH_LIST = 0xE036;

    int VIEW_PLAYCONTAINVIEW_ADDVIEW = 0xE037;
    int VIEW_PLAYBACKCONTAINVIEW_ADDVIEW = 0xE038;



    /**
     * Codes 0xE039 to 0xE03C, skipped between the line above and this one, are declared further
     * down (device list refresh, login after edit, and the two password removals).
     */
    int VIEW_MESSAGE_LIVEONE_TIMES = 0xE03D;

    int VIEW_MESSAGE_AUTO_LOGIN = 0xE06F;
    int VIEW_CLICK_PLAYING = 0xE040;

    int VIEW_TOAST_NET_CONNECT = 0xE050;


    /**
     * This cluster declares 0xE04E, 0xE054 and 0xE051 in no numeric order, so finding a value
     * means searching the whole interface.
     */
    int VIEW_PLAYCONTAINVIEW_SHOW_LOADINGVIEW = 0xE04E;
    int VIEW_VIDEO_HINT_LAGGY  = 0xE054;
    int VIEW_SEARCH_DEVICE_ADD_REASON= 0xE051;

    int VIEW_MESSAGE_QRCODE_TEXT = 0xE052;
    int VIEW_FAVOURITES_STATUS = 0xE053;
    int VIEW_REFRESH_DEVICE_LIST= 0xE039;

    int VIEW_WINDOW_DELETE = 0xE056;
    int DEFAULT_GESTURE_ACTION_DOWN = 0xE057;
    int VIEW_WINDOW_FOCUS_CHANGE = 0xE055;
    int CLICK_SHUZI_DETECTOR_DOWN = 0xE058;

    int CLOSE_CONFIRM_OLD_PHONE_ACT = 0xE059;
    int DEFAULT_GESTURE_LONG_CLICK = 0xE05A;

    /**
     * Speaker takes 0xE047 and zoom takes 0xE048, so the declared order of these post-event codes
     * is not their numeric order.
     */
    int VIEW_POST_EVENT_LIST = 0xE045;
    int VIEW_POST_EVENT_VIDEO = 0xE046;
    int VIEW_POST_EVENT_ZOOM = 0xE048;
    int VIEW_POST_EVENT_SPEAKER = 0xE047;
    int VIEW_POST_EVENT_MALIU = 0xE049;

    int VIEW_POST_EVENT_MALIU_CHANGE_AUTO = 0xE04A;
    int VIEW_SAVE_WHEN_APP_KILLED = 0xE04B;

    int VIEW_RESEARCH_DEVICE_COUNT = 0xE04F;

    int VIEW_DISABLE_SCROLL = 0xE04C;
    int VIEW_GET_UPGRADE_DEVICE_ERRORCODE = 0xE04D;

    int VIEW_REMOVE_THE_GUEST_PASSWORD = 0xE03C;
    int VIEW_REMOVE_THE_TEXT_PASSWORD = 0xE03B;


    int VIEW_LOGIN_AFTER_EDIT_DEVICE= 0xE03A;

    int VIEW_POST_PLAYBACK_AGAIN= 0xE044;

    int VIEW_POST_DEVICE_EDIT = 0xE043;// 编辑设备 结束后进行云设备的登陆

    int VIEW_SHOW_CAMERAS = 0xE041;// 显示 摄像机

    int VIEW_START_PLAYING = 0xE03E;

    int VIEW_DOUBLE_CLICK_PLAYING = 0xE03F;// 双击 全屏播放


    int VIEW_LOGIN_CLOUD_DEVICE = 0xE042;// 登陆 云设备
    /**
     * 全部设备 配置 布防 撤防
     */
    int ALL_DEVICE_ENABLED = 0xE068;
    /**
     * 切换 码流
     */
    int SWITCH_STREAM = 0xE05F;
    /**
     * 队列设备 已登陆
     */
    int VIEW_QUEUE_DEVICE_INFO_COMPLETED = 0xE060;
    /**
     * Shares the 0xE060 to 0xE062 run with CLOSE_MENU_WHEN_LAND, which is declared further down.
     */
    int VIEW_SHOW_LOCAL_CONFIG_DELAY_DIALOG = 0xE061;
    /**
     * 编辑 设备的名称 有些操作重复
     */
    int NODE_INFO_UPDATE = 0xE05B;
    int LOGIN_VMS_SUCCEED = 0xE05C;
    /**
     * 没有设备信息 的列表 登陆成功
     */
    int NODE_WITHOUT_INFO_COMPLETED = 0xE05E;
    int NODE_INFO_COMPLETED = 0xE05D;

    /**
     * 执行云设备 查询，绑定操作
     */
    int BIND_DEVICE_TO_CLOUD = 0xE081;

    /**
     * toast 解锁密码弹框
     */
    int VIEW_SHOW_PASSWORD_PROTECT = 0xE080;
    /**
     * 刷新 本地 配置界面
     */
    int REFRESH_LOCAL_CONFIG = 0xE07F;
    /**
     * 手动登陆 登出成功后重新 初始化 配置
     */
    int LOGOUT_ACCOUNT_TO_LIVE_OR_PLAYBACK_INIT = 0xE085;
    /**
     * 编辑 了 已限制的 设备
     */
    int NEW_EDIT_CLOUD_DEVICE = 0xE086;
    /**
     * Together with NEW_EDIT_CLOUD_DEVICE (0xE086) this pair is consecutive; the next values,
     * 0xE088 and 0xE089, are the section time codes near the end.
     */
    int NEW_EDIT_LIMIT_DEVICE = 0xE087;

    int STOP_RECORD_BEFORE_EXIT = 0xE063;
    int EVENT_NVR_RTSP_EXCEPTION_CALL_BACK = 0xE064;
    int EVENT_RTMP_EXCEPTION_CALL_BACK = 0xE065;

    /**
     * 授权成功 关闭 授权界面 后 然后显示 分享菜单
     */
    int SHOW_BOTTOM_TOOL = 0xE066;

    /**
     * toast 配置结果
     */
    int TOAST_ALL_ALARM_CONFIG_RESULT = 0xE067;
    /**
     * 关闭 滚动 菜单
     */
    int CLOSE_MENU_WHEN_LAND = 0xE062;
    int NO_DEVICE_FOR_ALARM_CONFIG = 0xE069;
    /**
     * 全国 布防 撤防失败 刷新 设备
     */
    int UPDATE_ALARM_SETTING = 0xE06A;
    int EVENT_STOP_VOICE_TALK = 0xE06C;
    /**
     * 打开 chengfang 撤防界面
     */
    int VIEW_TOOLBAR_STATUS = 0xE06B;

    /**
     * 0xE06D closes the 0xE068 to 0xE06D run, whose members above are declared out of order
     * (0xE06C comes before 0xE06B).
     */
    int APIEVENT_MENU_LOGIN = 0xE06D;

    /**
     * 返回上级页面
     */
    int FINISH_ACTIVITY = 0xE077;
    /**
     * 先进行版本检测，检测完成后去配置设备
     */
    int CHECK_VERSION_AND_NOTICE = 0xE078;
    /**
     * 自动离线检测设备
     */
    int AUTO_DETECT_DEVICE = 0xE079;
    /**
     * 自动离线检测一开始登陆
     */
    int AUTO_DETECT_START_ADD = 0xE07A;
    /**
     * 自动离线检测，云盒登陆成功，已绑定
     */
    int AUTO_DETECT_CLOUD_BIND_SUCCESS = 0xE07B;
    /**
     * 自动离线检测，云盒登陆成功，未绑定
     */
    int AUTO_DETECT_CLOUD_BIND_FAIL = 0xE07C;
    /**
     * 自动离线检测，IPC登陆成功
     */
    int AUTO_DETECT_LOGIN_SUCCESS = 0xE07D;
    /**
     * 自动离线检测，IPC登陆失败
     */
    int AUTO_DETECT_LOGIN_FAIL = 0xE07E;

    /**
     * 空间发生变化
     */
    int VIEW_SPACE_CHANGE = 0xE075;
    /**
     * This code (0xE074) and VIEW_SPACE_CHANGE (0xE075) are declared in reverse value order.
     */
    int VIEW_SAVE_RECORD_SUCCESS = 0xE074;
    /**
     * 在 Fragment 中 添加 删除视图  显示 TreeViewDeviceAlarmPush 隐藏
     * View_Delete_View 的 进行处理
     *
     */
    int VIEW_DELETE_VIEW_SHOW = 0xE070;
    int VIEW_DELETE_VIEW_HIDE = 0xE071;
    int VIEW_DELETE_VIEW_HIGH_LIGHT = 0xE072;
    int VIEW_DELETE_VIEW_SMOTHER = 0xE073;
    /**
     * 屏幕 横竖
     */

    int VIEW_CONFIG_CHANGE = 0xE076;

    /**
     * The three nested playback codes appear as 0xE082, 0xE084, 0xE083 in source order; 0xE085 to
     * 0xE087 are declared higher up.
     */
    int VIEW_DOUBLE_TAP_SINGLE_PLAY_BACK = 0xE082;

    /**
     * 先 进行 单击后的 打开操作  然后 响应 onBackPressed 的 退出操作
     */
    int VIEW_SINGLE_TAP_SINGLE_PLAY_BACK = 0xE084;
    /**
     * 关闭 128 * 的子页面
     */
    int VIEW_CLOSE_NESTED_SPLIT_PLAYBACK = 0xE083;


    /**
     * 事件列表更新
     */
    int VIEW_UPDATE_EVENTLIST=0xE091;
    /**
     * 播放时间限制相关事件
     */
    int PLAY_TIME_LIMIT_ISPLAYING=0xE090;
    /**
     * The play-time-limit codes take the values 0xE08B to 0xE090, declared out of numeric order.
     * Each one is a distinct value.
     */
    int PLAY_TIME_LIMIT_STOP=0xE08F; //设备停止播放
    int PLAY_TIME_LIMIT_START=0xE08E; //设备已经开始播放
    int PLAY_TIME_LIMIT_RECOVER=0xE08C;
    int PLAY_TIME_LIMIT_TIMEOUT=0xE08D;
    int PLAY_TIME_LIMIT_PAUSE=0xE08B;

    /**
     * 选择时间
     */
    int SECTION_CELEPTE=0xE08A;
    /**
     * Start and end take 0xE088 and 0xE089, below SECTION_CELEPTE's 0xE08A, so this group is also
     * declared out of value order.
     */
    int SECTION_CHOOSE_TIME_START=0xE088;
    int SECTION_CHOOSE_TIME_END=0xE089;

    /**
     * 0xE092 is the highest code in the interface; it follows VIEW_UPDATE_EVENTLIST's 0xE091,
     * which is declared at the top of this block.
     */
    int CDN_DEMO_RESUME=0xE092;
}
