/*
 * Host activity that inflates act_main and places the generated MainActFrag_ fragment in
 * fl_content.
 */
package com.elladex.ezviewer.controller.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elladex.ezviewer.controller.fragment.MainActFrag_;
import com.rcms.mobile.phone.R;

public class MainAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_content, MainActFrag_.builder().build()).commit();
        }
    }
}
