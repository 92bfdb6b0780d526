/*
 * Overlays a one-time help panel sized to an anchor view. Tapping the panel records in shared
 * preferences that the help was seen, then removes the fragment.
 */
package com.nortefen.activity.workactivity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xnzn2017.R;

/**
 * 首页弹出的帮助信息界面
 */
@SuppressLint("ValidFragment")
public class WorkHelpFragment extends Fragment {//帮助提示信息的界面
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private View anchorView;

    /**
     * This constructor leaves the anchor and preferences null, so onCreateView removes the
     * fragment at once. That covers recreation by the system, which goes through the no-argument
     * constructor.
     */
    public WorkHelpFragment() {
    }

    public WorkHelpFragment(View view, SharedPreferences sharedPreferences, SharedPreferences.Editor ed) {
        this.anchorView = view;
        this.preferences = sharedPreferences;
        this.editor = ed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (anchorView == null || preferences == null) {
            removeFragment();
            return null;
        }
        View view = inflater.inflate(R.layout.my_jobs_details_assert, null);//显示信息
        // Sizes the panel to the anchor's current measured size, so the anchor must already be
        // laid out or both dimensions are zero.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(anchorView.getWidth(), anchorView.getHeight());
        view.setLayoutParams(p);
        view.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CommitPrefEdits")
            @Override
            public void onClick(View v) {
                // Takes a fresh editor from the preferences instead of the one passed in. commit
                // writes synchronously before the fragment is removed.
                editor = preferences.edit();
                editor.putBoolean("workfragmenthelp", true);
                editor.commit();
                removeFragment();
            }
        });
        return view;
    }

    private void removeFragment() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
