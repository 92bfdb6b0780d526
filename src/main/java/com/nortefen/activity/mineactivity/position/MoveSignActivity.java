/*
 * 位置反馈 menu: shows today's weekday and date and routes five entries to other screens, each allowed
 * only if the user holds the matching permission. Each click handler splits APIContants.UserMark
 * on commas and looks for an exact permission name. On a match it starts the target activity,
 * sometimes with extras that choose the mode of PositionEditActivity; otherwise it opens a denial
 * dialog. The screen makes no network calls and keeps no state besides its bound views.
 */
package com.nortefen.activity.mineactivity.position;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.bean.APIContants;
import com.xnzn2017.R;

import java.util.Calendar;
import java.util.Date;

import widget.TitleLayout;

/**
 * @describe:移动签到
 */
public class MoveSignActivity extends BasicActivity {

    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.include_tv1)
    TextView includeTv1;
    @Bind(R.id.include_tv2)
    TextView includeTv2;
    @Bind(R.id.bt_move_signin)
    Button btMoveSignin;
    @Bind(R.id.ll_sign_record)
    LinearLayout llSignRecord;
    @Bind(R.id.ll_kaoqin_sign)
    LinearLayout llKaoqinSign;
    @Bind(R.id.ll_farm_sign)
    LinearLayout llFarmSign;
    @Bind(R.id.ll_farm_position)
    LinearLayout llFarmPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_sign);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void prepareData() {
        // Only the title, icon and header date are set here; no data is loaded.
        TitleLayout.setTitle("位置反馈");
        icon.setImageResource(R.drawable.clock);
        includeTv1.setText(getWeekday());
        includeTv2.setText(getDate());
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {
        // UserMark is read as a comma-separated list. For example, "考勤签到,签到记录" splits into two
        // tokens, and the second matches exactly, so PositionListActivity opens. A token with
        // surrounding spaces would not match.
        llSignRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = false;
                String loginKeys = APIContants.UserMark;
                String[] split = loginKeys.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("签到记录")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    Intent intent = new Intent(getContext(), PositionListActivity.class);
                    startActivity(intent);
                } else {
                    showPermissionDenied();
                }
            }
        });
        // 标记牧场位置 opens the edit screen in mode 1002, without the signtype or gpstype extras.
        llFarmPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = false;
                String loginKeys = APIContants.UserMark;
                String[] split = loginKeys.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("标记牧场位置")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    Intent intent = new Intent(getContext(), PositionEditActivity.class);
                    intent.putExtra("mode", "1002");
                    startActivity(intent);
                } else {
                    showPermissionDenied();
                }
            }
        });
        // 考勤签到 opens GPSActivity, which loads today's sign-in status itself.
        llKaoqinSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = false;
                String loginKeys = APIContants.UserMark;
                String[] split = loginKeys.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("考勤签到")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    Intent intent = new Intent(getContext(), GPSActivity.class);
                    startActivity(intent);
                } else {
                    showPermissionDenied();
                }
            }
        });
        // 牧场签到 leads to FarmSignActivity, with no extras.
        llFarmSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = false;
                String loginKeys = APIContants.UserMark;
                String[] split = loginKeys.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("牧场签到")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    Intent intent = new Intent(getContext(), FarmSignActivity.class);
                    startActivity(intent);
                } else {
                    showPermissionDenied();
                }

            }
        });
        // 移动签到 uses the same mode and signtype as GPSActivity's sign-in but gpstype 3 instead of
        // 1, so the edit screen can tell the two kinds apart.
        btMoveSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = false;
                String loginKeys = APIContants.UserMark;
                String[] split = loginKeys.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("移动签到")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    Intent intent = new Intent(getContext(), PositionEditActivity.class);
                    intent.putExtra("mode", "1001");
                    intent.putExtra("signtype", "in");
                    intent.putExtra("gpstype", "3");
                    startActivity(intent);
                } else {
                    showPermissionDenied();
                }
            }
        });
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Unlike GPSActivity's warning, this dialog is left cancelable and only closes itself, so the
     * user stays on the menu.
     */
    private void showPermissionDenied() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("警告");
        builder.setMessage("您没有此操作的权限！");
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //获取星期几
    public String getWeekday() {
        Date date = new Date();
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so subtracting 1 indexes the array;
        // for example, Friday is 6, which gives 星期五.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekdays[w];
    }

    //日期获取
    public String getDate() {
        Date date = new Date();// 取时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MONTH counts from zero, so 1 is added: MONTH 11 becomes 12月. Day and month are not
        // padded.
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DATE) + "日";
    }
}
