/*
 * Shows the product selection layout and handles only its cancel button, which closes the screen
 * with result code 0 and no result data.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import basic.BasicActivity;

import com.xnzn2017.R;

public class SelectProductActivity extends BasicActivity
{
    Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectchanpin_layout);
        init();
    }

    @Override
    protected void prepareData()
    {

    }

    @Override
    protected void initVariable()
    {
        // The button must be bound here, before initEvent attaches its listener.
        cancelButton = (Button) findViewById(R.id.btn_selectproduct_cancel);
    }

    @Override
    protected void initContent()
    {

    }

    @Override
    protected void initEvent()
    {
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                // The caller receives result code 0 with null data.
                setResult(0, null);
                finish();
            }
        });
    }

    @Override
    protected Context getContext()
    {
        return null;
    }

    @Override
    protected Activity getActivity()
    {
        return null;
    }
}
