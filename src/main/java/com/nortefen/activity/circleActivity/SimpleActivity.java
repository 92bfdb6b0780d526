package com.nortefen.activity.circleActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.xnzn2017.R;

/**
 * A launcher screen whose two buttons each open another screen. One starts the media post
 * composer, SelectorMainActivity; the other starts PhotoFragmentActivity.
 */
public class SimpleActivity extends AppCompatActivity implements View.OnClickListener{

    private Button activityButton;
    private Button fragmentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        activityButton = (Button) findViewById(R.id.btn_activity);
        fragmentButton = (Button) findViewById(R.id.btn_fragment);

        activityButton.setOnClickListener(this);
        fragmentButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button starts a new activity with an explicit Intent and leaves this screen on the
        // back stack.
        switch (v.getId()) {
            case R.id.btn_activity:
                startActivity(new Intent(this, SelectorMainActivity.class));
                break;

            case R.id.btn_fragment:
                startActivity(new Intent(this, PhotoFragmentActivity.class));
                break;
        }
    }
}
