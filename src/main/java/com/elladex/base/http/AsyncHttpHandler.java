/*
 * Decodes the byte body of an HTTP reply and turns it into an APIMessage, posted on the default
 * EventBus under the event id given at construction. onSuccess decodes the bytes as UTF-8 and
 * passes the text to handleResponseContent. That method parses the HttpResponse envelope and, when
 * the result is 0, converts the data section into the type chosen by the constructor. Unlike the
 * string-based handler, it forwards the server's description unchanged and gives failures a null
 * payload. onFailure and parsing exceptions post a failure with the localized timeout text.
 */
package com.elladex.base.http;

import com.elladex.base.eventbus.bean.APIMessage;
import com.elladex.base.utils.KLog;
import com.elladex.ezviewer.application.CustomApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rcms.mobile.phone.R;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理HTTP返回结果
 */
public class AsyncHttpHandler extends AsyncHttpResponseHandler {
    private static final boolean debug = true;

    public static final String JSON_ENCODEING = "UTF-8";
    public int _ApiEvent;
    public Gson _Gson;

    /**
     * Set only by its own constructor, as _ResultDataToken is by the other; with neither set,
     * successful data arrives as a JSON string.
     */
    public Class<?> _ResultDataClass = null;

    public TypeToken<?> _ResultDataToken = null;

    public AsyncHttpHandler(int apiEvent) {
        _ApiEvent = apiEvent;
        _Gson = new Gson();
    }

    /**
     * http数据交互回调，传递解析数据类型的TypeToken
     */
    public AsyncHttpHandler(int apiEvent, TypeToken<?> resultDataToken) {
        _ApiEvent = apiEvent;
        _ResultDataToken = resultDataToken;
        _Gson = new Gson();
    }

    /**
     * http数据交互回调，传递解析数据类型的类
     */
    public AsyncHttpHandler(int apiEvent, Class<?> resultDataClass) {
        _ApiEvent = apiEvent;
        _ResultDataClass = resultDataClass;
        _Gson = new Gson();
    }

    /**
     * 判断返回数据是否正确
     */
    void handleResponseContent(String respContent) {
        try {
            //这里处理一般情况下所有的HTTP请求数据解析和分析的判断，根据不同情况下data的不一样做处理，并model传递给UI
            HttpResponse httpResponse = _Gson.fromJson(respContent, HttpResponse.class);

            // 成功时解析数据，否则不再去处理结果代码,直接通知调用者
            if (httpResponse != null && httpResponse.result == 0) {
                // data section in json
                String dataStr = _Gson.toJson(httpResponse.data);

                //解析Json的基础类型兼容处理
                Object retObject = _ResultDataClass != null && _ResultDataClass == Integer.class ? _Gson.fromJson(dataStr, Integer.class) : _ResultDataClass != null && _ResultDataClass == Double.class ? Double.parseDouble(dataStr) : _ResultDataClass != null && _ResultDataClass == Float.class ? Float.parseFloat(dataStr) : _ResultDataClass != null && _ResultDataClass == Byte.class ? _Gson.fromJson(dataStr, Byte.class) : _ResultDataClass != null && _ResultDataClass == Boolean.class ? Boolean.parseBoolean(dataStr) : _ResultDataClass != null && _ResultDataClass == String.class ? (httpResponse.data instanceof String ? httpResponse.data : dataStr) : _ResultDataClass != null && _ResultDataClass == JSONObject.class ? new JSONObject(dataStr) : _ResultDataClass != null && _ResultDataClass == JSONArray.class ? new JSONArray(dataStr) : _ResultDataClass != null ? _Gson.fromJson(dataStr, _ResultDataClass) : _ResultDataToken != null ? (Object) _Gson.fromJson(dataStr, _ResultDataToken.getType()) : dataStr;
                // Same conversion order as the string-based handler: wrapper types, String (passed
                // raw when data is already a string), JSONObject, JSONArray, any other class via
                // Gson, the TypeToken, else the JSON text. Double and Float use the JDK parsers on
                // that text, so a quoted number throws and lands in the catch.
                APIMessage apiMessage = new APIMessage(_ApiEvent, true, httpResponse.description, retObject);
                EventBus.getDefault().post(apiMessage);

            } else {
                APIMessage apiMessage = null;
                // A null envelope, from a null or empty body, leaves apiMessage null; otherwise
                // the server description is passed on with no payload.
                if (httpResponse != null) {
                    // 直接返回Object或者Int对象给前台，请在APIMessage定义的时候注意，不要把Int和Object混用
                    apiMessage = new APIMessage(_ApiEvent, false, httpResponse.description, null);
                }
                EventBus.getDefault().post(apiMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Conversion errors such as a JSONException or a malformed body are reported with the
            // timeout text, the same as a network failure.
            APIMessage apiMessage = new APIMessage(_ApiEvent, false, CustomApplication.getInstance().getString(R.string.api_server_is_timeout), null);
            EventBus.getDefault().post(apiMessage);
            KLog.e(debug, KLog.wrapKeyValue("e", e));
        } finally {
            KLog.i(debug, KLog.wrapKeyValue("_ApiEvent", _ApiEvent) + "http callback completed");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
        super.onFailure(statusCode, headers, errorResponse, error);

        // The error body is decoded only for the log line below; subscribers get the timeout text
        // whatever the status or body.
        String respErrorContent = null;
        if (errorResponse != null) {
            try {
                respErrorContent = new String(errorResponse, JSON_ENCODEING);
            } catch (UnsupportedEncodingException e) {
                // Falls back to the platform charset if the UTF-8 name is rejected.
                respErrorContent = new String(errorResponse, Charset.defaultCharset());
            }
        }
        //增加错误信息的回调，为了检验错误信息并处理，目前使用APIMessage处理，请参考
        APIMessage apiMessage = new APIMessage(_ApiEvent, false, CustomApplication.getInstance().getString(R.string.api_server_is_timeout), null);
        EventBus.getDefault().post(apiMessage);
        KLog.i(debug, KLog.wrapKeyValue("_ApiEvent", _ApiEvent)
                + KLog.wrapKeyValue("statusCode", statusCode)
                + KLog.wrapKeyValue("respErrorContent", respErrorContent) + KLog.wrapKeyValue("Throwable", error));
        KLog.e(debug, CustomApplication.getInstance().getString(R.string.api_server_is_error));

    }

    @Override
    public void onFinish() {
        super.onFinish();
        KLog.i(debug, KLog.wrapKeyValue("_ApiEvent", _ApiEvent));
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.i(debug, KLog.wrapKeyValue("_ApiEvent", _ApiEvent) + KLog.wrapKeyValue("getRequestURI()", getRequestURI()));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        super.onSuccess(statusCode, headers, response);
        // Stays null for a null body, which handleResponseContent then parses into a null
        // envelope.
        String respContent = null;
        if (response != null) {
            try {
                respContent = new String(response, JSON_ENCODEING);
            } catch (UnsupportedEncodingException e) {
                respContent = new String(response, Charset.defaultCharset());
            }
        }
        KLog.i(debug, KLog.wrapKeyValue("_ApiEvent", _ApiEvent)
                + KLog.wrapKeyValue("statusCode", statusCode)
                + KLog.wrapKeyValue("respContent", respContent));
        handleResponseContent(respContent);

    }

}
