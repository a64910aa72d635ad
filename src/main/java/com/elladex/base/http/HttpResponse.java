/*
 * Holds the server reply envelope: a result code, a description and an untyped data payload.
 */
package com.elladex.base.http;

import com.elladex.ezviewer.application.CustomApplication;
import com.rcms.mobile.phone.R;

import java.io.Serializable;

public class HttpResponse implements Serializable {

    private static final long serialVersionUID = -8161638713433845602L;
    //服务器返回结果
    public int result;

    //服务器返回描述
    public String description;

    //服务器具体返回数据
    public Object data;

    /**
     * These defaults make a reply with missing fields read as a failure: result -1 with localized
     * error text.
     */
    public HttpResponse() {
        data = null;
        description = CustomApplication.getInstance().getString(R.string.api_server_data_error);
        result = -1;
    }
}
