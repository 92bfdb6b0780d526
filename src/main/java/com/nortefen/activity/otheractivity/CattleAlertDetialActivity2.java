/*
 * Hosts a single listsmainFragment in the lay_mid container of its layout, created on first use
 * and placed there by showFragment.
 */
package com.nortefen.activity.otheractivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.xnzn2017.R;

public class CattleAlertDetialActivity2 extends FragmentActivity {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main2);
        showFragment();
    }

    public void showFragment() {
        // The fragment is created lazily, so calling showFragment again reuses the same instance.
        if (fragment == null) {
            fragment = new listsmainFragment();
        }
        // replace swaps out whatever lay_mid holds, and commit schedules the change to run on the
        // main thread.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_mid, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
