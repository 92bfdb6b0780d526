/*
 * Lets the user choose which company's system to log into, and saves the matching base address and
 * label in the remeberSharedpreferences file that IntelligentizeFragment reads to set its source
 * value. prepareData must run before initContent, since initContent reads preferences and writes
 * through editor. initContent restores the radio choice from the saved label and rewrites the
 * address and label for it, and the group listener saves the pair again on each change. Both back
 * controls close the activity.
 */
package com.nortefen.activity.loginactivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import basic.BasicActivity;

import com.xnzn2017.R;

/**
 *	选择用户具体的公司
 */
public class choiceCompanyActivity extends BasicActivity {

    private Button backButton;
    private LinearLayout backLayout;
    private RadioButton newUserButton,secondCompanyButton;
    private RadioGroup userGroup;
    SharedPreferences.Editor editor;//存储数据
    /**
     * Start-up defaults; initContent replaces both with the saved values, which are empty strings
     * when nothing has been saved.
     */
    private String addressUrl = "http://x6.companya.example:8020/";
    private String addressUrlName = "CompanyA系统用户";
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choicecompany);
        init();
    }

    /**
     * 初始化控件
     */
    protected void initVariable() {
        userGroup = (RadioGroup)findViewById(R.id.choicecompany_radioG_users);
        newUserButton = (RadioButton)findViewById(R.id.rB_user_newcower);
        secondCompanyButton = (RadioButton)findViewById(R.id.rB_user_yili);
        backButton = (Button)findViewById(R.id.choicecompany_back);
        backLayout = (LinearLayout)findViewById(R.id.btn_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * 设置数据
     */
    protected void initContent() {
        //判断是否记住密码
        boolean isRemember = preferences.getBoolean("remember_password", false);
        addressUrl = preferences.getString("AddressUrl", "") ;
        addressUrlName = preferences.getString("AddressUrlName", "");
        // Containment, not equality, is checked. When the label contains neither text no button is
        // checked, so the block below saves nothing and the stored values stay as they are.
        if (addressUrlName.contains("CompanyA系统用户")) {
            newUserButton.setChecked(true);
        } else if (addressUrlName.contains("CompanyB系统用户")){
            secondCompanyButton.setChecked(true);
        }else {
            Log.i("hello", "出错了");
        }

        // Rewrites both keys for the checked choice, so a saved address is reset to the one paired
        // with its label. apply updates the in-memory preferences at once and writes to disk in
        // the background.
        if (newUserButton.isChecked()) {
            editor.putString("AddressUrl", "http://x6.companya.example:8020/");
            editor.putString("AddressUrlName", "CompanyA系统用户");

            editor.apply();
        } else if (secondCompanyButton.isChecked()) {
            editor.putString("AddressUrl", "http://203.0.113.10:8004/AppNew20/");
            editor.putString("AddressUrlName", "CompanyB系统用户");
            editor.apply();
        }
    }

    /**
     * 添加监听器
     */
    protected void initEvent() {
        //切换公司时保存对应的地址
        userGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rB_user_newcower:
                        Log.i("hello", "apicontants地址 = CompanyA");
                        editor.putString("AddressUrl", "http://x6.companya.example:8020/");
                        editor.putString("AddressUrlName", "CompanyA系统用户");

                        editor.apply();
                        break;
                    // The rB_user_skx choice only logs; the previously saved address and label are
                    // kept.
                    case R.id.rB_user_skx:
                        Log.i("hello", "apicontants地址 = CompanyC");

                        break;
                    case R.id.rB_user_yili:
                        editor.putString("AddressUrl", "http://203.0.113.10:8004/AppNew20/");
                        editor.putString("AddressUrlName", "CompanyB系统用户");
                        editor.apply();
                        break;

                }
            }
        });
        //返回先前的界面
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 数据的准备
     */
    protected void prepareData() {
        //SharedPreferences用来存储“记住密码”的数据
        preferences = getSharedPreferences("remeberSharedpreferences", MODE_PRIVATE);
        // Both fields are shared by initContent and the change listener; the one editor stays open
        // and is applied after each change.
        editor = preferences.edit();//存储数据
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }
}
