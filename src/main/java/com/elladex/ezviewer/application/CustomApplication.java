/*
 * Application subclass that keeps a static handle to itself. At startup it reads the client
 * settings from the raw clientsetting JSON with Gson and copies the base URL and demo login fields
 * into HttpUrl's static state.
 */
package com.elladex.ezviewer.application;

import android.app.Application;

import com.elladex.base.clientcustomization.Clientsetting;
import com.elladex.base.http.HttpUrl;
import com.google.gson.Gson;
import com.rcms.mobile.phone.R;

import java.io.InputStreamReader;

public class CustomApplication extends Application {

    private static CustomApplication mInstance;

    public Clientsetting mCurrentSetting;

    public static CustomApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Any key missing from the JSON leaves its field null, and that null is what gets copied
        // into HttpUrl below.
        mCurrentSetting = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.clientsetting)), Clientsetting.class);
        HttpUrl.selectVersionType(mCurrentSetting.domestic_base_url);
        HttpUrl.setAlarmServerURL();
        HttpUrl.DEMO_IP = mCurrentSetting.demo_ip;
        HttpUrl.DEMO_USER_NAME = mCurrentSetting.demo_user_name;
        HttpUrl.DEMO_PASS_WORD = mCurrentSetting.demo_pass_word;
        HttpUrl.DEMO_NAME = mCurrentSetting.demo_name;
    }
}
