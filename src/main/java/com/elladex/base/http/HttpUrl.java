/*
 * Holds server and device URLs in public static fields that other code reads directly.
 * selectVersionType derives every server URL from one host string. It must run before those fields
 * are read, since they stay null until then. setAlarmServerURL separately fills the domestic and
 * overseas alarm-server URLs from the current client setting. The LAPI constants are paths
 * starting with a slash and carry no scheme or host, and getParseEZDDNSUrl builds a lookup URL for
 * any server without touching the static fields.
 */
package com.elladex.base.http;

import com.elladex.base.clientcustomization.Clientsetting;
import com.elladex.base.utils.KLog;
import com.elladex.base.utils.StringUtils;
import com.elladex.ezviewer.application.CustomApplication;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * URL地址配置类
 *
 */
@SuppressFBWarnings("MS_CANNOT_BE_FINAL")
public class HttpUrl {

    private static final boolean debug = true;
    public static int DEMO_REAL_PORT;
    public static String DEMO_IP;
    public static final int DEMO_PORT = 6060;
    public static String DEMO_NAME;
    public static String DEMO_PASS_WORD;
    public static String DEMO_USER_NAME;
    public static String DEMO_ID;
    public static String baseUrl;
    public static String parseEZDDNSUrl;
    //Get Module
    public static String baseUrl_m;
    //Custom Module
    public static String baseUrl_m_s;
    //update
    public static String update_Url;
    public static String baseUrl_P;
    //Update url
    public static String baseUrl_u;
    public static String noticeUrl;
    public static String noticeBetaUrl;
    public static String distributedFlagUrl;
    public static String distributedFlagBetaUrl;
    public static String cfgUrl;

    public static final String ALARM_IPC_EVENTS = "/LAPI/V1.0/Event/LocalInfo";

    public static final String ALARM_PIC_SERVER = "/LAPI/V1.0/Media/Picture/Alarm/SnapshotURL";

    public static String DEVICE_INFO_DETECT = "/LAPI/V1.0/System/IntegrationInfo";

    public static final String NVR_DEVICE_INFO = "/LAPI/V1.0/System/DeviceInfo";

    public static final String NVR_CHANNELS_INFO = "/LAPI/V1.0/Channels/System/DeviceInfos";

    public static final String IPC_VIDEOENCODE_INFO = "/LAPI/V1.0/Channel/0/Media/VideoEncode";

    public static final String NVR_UPGRADE_STATUS = "/LAPI/V1.0/Channels/System/UpgradeStatus";
    public static final String NVR_UPGRADE_STATUSES = "/LAPI/V1.0/Channels/System/UpgradeStatuses";

    public static final String NVR_CHANNEL_UPGRADE = "/LAPI/V1.0/Channels/System/upgrade";

    public static final String IPC_NETTEST = "/LAPI/System/NetworkTomography";

    public static final String IPC_UPGRADE_STATUS = "/LAPI/V1.0/System/UpdateStatus";

    public static final String IPC_UPGRADE_INFO = "/LAPI/V1.0/System/UpgradeInfo";

    public static final String IPC_UPGRADE = "/LAPI/V1.0/System/Upgrade";

    public static int VERSION_TYPE;
    /**
     * 服务器地址
     */
    public static String SDK_SERVER_URL_STRING;
    /**
     * These start empty and stay so until setAlarmServerURL runs with a setting available; after
     * that, an unset setting gives null, not the empty string.
     */
    public static String baseURLDomestic = "";
    public static String baseURLOverseas = "";
    public static String IP_API;

    public static String newAlarmUrl;
    /**
     * netDelay
     */
    public static String baseUrl_Nettest;
    public static String baseUrl_netDelay;
    public static String baseUrl_update;
    public static String SECOND_DEMO_IP;

    /**
     * 版本类型选择
     */
    public static void selectVersionType(String baseurl) {
        //根据传入的服务器地址生成各 URL
        baseUrl = "http://" + baseurl + "/v2/s";
        // baseurl is a host, optionally with a port, and no scheme: host:8080 gives baseUrl ending
        // in host:8080/v2/s and baseUrl_m ending in host:8080/v2/m, and baseUrl_m_s differs from
        // baseUrl_m only by its trailing slash.
        baseUrl_m = "http://" + baseurl + "/v2/m";
        baseUrl_P = "http://" + baseurl + "/v2/p";
        baseUrl_m_s = "http://" + baseurl + "/v2/m/";

        baseUrl_Nettest = "http://" + baseurl + "/v2/nettest";//预设:nettest
        baseUrl_netDelay = "http://" + baseurl + "/v2/netdelay";//预设:netdelay
        update_Url = "http://" + baseurl + "/android/updatev3.json";
        baseUrl_u = "http://" + baseurl + "/u";
        // baseUrl_update gets the same value as baseUrl_u.
        baseUrl_update = "http://" + baseurl + "/u";
        SDK_SERVER_URL_STRING = baseurl;
        noticeUrl = "http://" + baseurl + "/notice.json";
        noticeBetaUrl = "http://" + baseurl + "/noticebeta.json";
        // IP_API is a fixed public service address and does not depend on baseurl.
        IP_API = "http://ip-api.com/json/";

        newAlarmUrl = "http://" + baseurl + "/v2/a";
        KLog.i(debug, KLog.wrapKeyValue("baseurl", baseurl));
        // Equals getParseEZDDNSUrl(baseurl), kept here for the selected server.
        parseEZDDNSUrl = "http://" + baseurl + "/v3/s";
        cfgUrl = "http://" + baseurl + "/AppCfg.json";

        // The distributed-flag URLs get the same values as noticeUrl and noticeBetaUrl.
        distributedFlagUrl = "http://" + baseurl + "/notice.json";
        distributedFlagBetaUrl = "http://" + baseurl + "/noticebeta.json";

    }

    /**
     * 设置报警消息推送的服务器地址
     */
    public static void setAlarmServerURL() {
        // Without an application instance or a current setting, both fields keep their previous
        // values and only the log line runs.
        if (CustomApplication.getInstance() != null && CustomApplication.getInstance().mCurrentSetting != null) {
            Clientsetting clientsetting = CustomApplication.getInstance().mCurrentSetting;
            if (StringUtils.isEmpty(clientsetting.domestic_base_url)) {
                // An empty configured host clears the URL to null rather than building an address
                // with no host.
                baseURLDomestic = null;
            } else {
                baseURLDomestic = "http://" + clientsetting.domestic_base_url + "/v2/s";
            }
            if (StringUtils.isEmpty(clientsetting.overseas_base_url)) {
                baseURLOverseas = null;
            } else {
                baseURLOverseas = "http://" + clientsetting.overseas_base_url + "/v2/s";
            }
        }
        KLog.eKV2(debug, "jPush test baseURLDomestic", baseURLDomestic, "baseURLOverseas", baseURLOverseas);
    }

    public static String getParseEZDDNSUrl(String serverUrl) {
        // Same shape as parseEZDDNSUrl but for any server, and it leaves the static state alone.
        return "http://" + serverUrl + "/v3/s";
    }
}
