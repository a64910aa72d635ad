/*
 * Maps a result code to a localized string: 0 gives the success text, -1 gives the server data
 * error text, and any other code, such as 12, gives the error-code text with that number filled
 * in.
 */
package com.elladex.ezviewer.utils;

import android.content.Context;

import com.rcms.mobile.phone.R;

/**
 * 服务器错误码转为本地化描述
 */
public class ErrorCodeUtils {

    public static String matchingErrorCode(Context context, int result) {
        if (result == 0) {
            return context.getString(R.string.api_success);
        } else if (result == -1) {
            return context.getString(R.string.api_server_data_error);
        }
        return context.getString(R.string.api_server_error_code, result);
    }
}
