/*
 * Self-check screen: it shows a notice that the tool is only for developer debugging, looks up six
 * buttons and gives five of them a listener that does nothing, so pressing them has no effect.
 */
package com.nortefen.activity.loginactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xnzn2017.R;

/**
 *	用于自检的能
 */
public class CheckActivity extends Activity {

    TextView messageText ;
    Button signButton,redirectUrlButton,wxButton,sinaButton,alipayButton,permissionButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_check);

        messageText = (TextView)findViewById(R.id.umeng_text);
        signButton = (Button)findViewById(R.id.umeng_sign);
        redirectUrlButton = (Button)findViewById(R.id.umeng_redirecturl);
        wxButton = (Button)findViewById(R.id.umeng_wx);
        sinaButton = (Button)findViewById(R.id.umeng_sina);
        alipayButton = (Button)findViewById(R.id.umeng_alipay);
        permissionButton = (Button)findViewById(R.id.umeng_permission);

        messageText.setText("自检工具只是提供给开发迅调试使用，上线app不需要该功能");

        //setOnClickListener
        signButton.setOnClickListener(noOpListener);
        redirectUrlButton.setOnClickListener(noOpListener);
        wxButton.setOnClickListener(noOpListener);
        sinaButton.setOnClickListener(noOpListener);
        alipayButton.setOnClickListener(noOpListener);

    }
    /**
     * Initialized when the activity is constructed, before onCreate runs, so the listener is
     * non-null when the buttons receive it; its empty body makes each tap a no-op.
     */
    private View.OnClickListener noOpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

}
