package com.elyt.airplayer;

import java.util.Calendar;

/**
 * Stand-in for the video device's SDK and the device it reaches (neither can be had here).
 * The device lives on this machine: it answers on a loopback address at port 6060 with its own
 * account, has 4 channels of 3 streams each, records continuously (hh:00 to hh:50 every hour),
 * and keeps a PTZ position per channel, an alarm output and a voice-talk flag.
 */
public class PlayerSDK {

    public static final int PTZ_UP = 0;
    public static final int PTZ_DOWN = 1;
    public static final int PTZ_LEFT = 2;
    public static final int PTZ_RIGHT = 3;
    public static final int PTZ_ZOOM_IN = 4;
    public static final int PTZ_ZOOM_OUT = 5;

    private static final int PORT = 6060;
    private static final String USER = "admin";
    private static final String PASSWORD = "123456";
    private static final int USER_ID = 1;
    private static final int CHANNELS = 4;
    private static final String[] RESOLUTIONS = {"1920x1080", "1280x720", "704x576", "352x288"};
    private static final long HOUR = 3600000L;
    private static final long SEGMENT = 50 * 60000L;

    /** {width, height, fps, kbps} per channel and stream (0 main, 1 second, 2 third) */
    private static final int[][][] sStreams = new int[CHANNELS][][];
    /** {pan, tilt, zoom, preset} per channel */
    private static final int[][] sPtz = new int[CHANNELS][4];
    public static volatile boolean sAlarmOut;
    public static volatile boolean sTalking;

    static {
        for (int i = 0; i < CHANNELS; i++) {
            sStreams[i] = new int[][]{{1920, 1080, 25, 4096}, {704, 576, 25, 1024}, {352, 288, 15, 256}};
        }
    }

    public static synchronized int login(String ip, int port, String user, String password) {
        boolean loopback = "localhost".equals(ip) || "::1".equals(ip) || (ip != null && ip.startsWith("127."));
        return loopback && port == PORT && USER.equals(user) && PASSWORD.equals(password) ? USER_ID : -1;
    }

    private static boolean valid(int userId, int channel) {
        return userId == USER_ID && channel >= 0 && channel < CHANNELS;
    }

    public static int getChannelCount(int userId) {
        return userId == USER_ID ? CHANNELS : -1;
    }

    public static String getChannelName(int userId, int channel) {
        return valid(userId, channel) ? "Camera " + (channel + 1) : null;
    }

    public static int[] getStreamCap(int userId, int channel) {
        return valid(userId, channel) ? new int[]{0, 1, 2} : null;
    }

    /** stream 3 is the custom stream: the changed config of stream 2 */
    public static synchronized int[] getStreamCfg(int userId, int channel, int streamType) {
        if (!valid(userId, channel) || streamType < 0 || streamType > 3) {
            return null;
        }
        return sStreams[channel][Math.min(streamType, 2)].clone();
    }

    public static synchronized boolean setStreamCfg(int userId, int channel, int streamType, int[] cfg) {
        if (!valid(userId, channel) || streamType < 0 || streamType > 3 || cfg == null || cfg.length != 4) {
            return false;
        }
        sStreams[channel][Math.min(streamType, 2)] = cfg.clone();
        return true;
    }

    public static String[] getResolutions(int userId, int channel) {
        return valid(userId, channel) ? RESOLUTIONS.clone() : null;
    }

    /** start/end pairs in ms: hh:00 to hh:50 for every hour of [begin, end] that has begun */
    public static long[] queryRecords(int userId, int channel, long begin, long end) {
        if (!valid(userId, channel)) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(begin);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        long[] found = new long[0];
        for (long h = c.getTimeInMillis(); h <= end && h <= now; h += HOUR) {
            if (h + SEGMENT > begin) {
                found = java.util.Arrays.copyOf(found, found.length + 2);
                found[found.length - 2] = h;
                found[found.length - 1] = h + SEGMENT;
            }
        }
        return found;
    }

    public static synchronized boolean ptzControl(int userId, int channel, int cmd) {
        if (!valid(userId, channel) || cmd < PTZ_UP || cmd > PTZ_ZOOM_OUT) {
            return false;
        }
        int[] p = sPtz[channel];
        p[cmd / 2] += cmd % 2 == 0 ? 1 : -1;
        return true;
    }

    public static synchronized boolean ptzPreset(int userId, int channel, int preset) {
        if (!valid(userId, channel) || preset < 1 || preset > 255) {
            return false;
        }
        sPtz[channel][3] = preset;
        return true;
    }

    /** pan, tilt, zoom and the last preset, as the device reports them (LEFT lowers pan) */
    public static synchronized String getPtzPosition(int userId, int channel) {
        if (!valid(userId, channel)) {
            return null;
        }
        int[] p = sPtz[channel];
        return "PTZ pan " + -p[1] + " tilt " + p[0] + " zoom " + p[2] + (p[3] > 0 ? " preset " + p[3] : "");
    }

    public static boolean setAlarmOut(int userId, boolean on) {
        if (userId != USER_ID) {
            return false;
        }
        sAlarmOut = on;
        return true;
    }

    public static boolean startTalk(int userId) {
        if (userId != USER_ID) {
            return false;
        }
        sTalking = true;
        return true;
    }

    public static boolean stopTalk(int userId) {
        if (userId != USER_ID) {
            return false;
        }
        sTalking = false;
        return true;
    }
}
