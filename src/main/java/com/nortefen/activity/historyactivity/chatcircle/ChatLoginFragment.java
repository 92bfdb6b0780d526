/*
 * Shows a phone field, a code field, an agreement checkbox and a login button, and forwards taps
 * to a ChatLoginPresenter created in onCreateView. Tapping the code button starts a 60-second
 * countdown that locks the button, asks the presenter to send a code, and remembers the number it
 * went to. The login button later passes that remembered number along with the current inputs so
 * the presenter can compare them. Results return through showToast and showCircleFragment, the
 * latter replacing the activity's R.id.fl_circlr container with a CircleFragment.
 */
package com.nortefen.activity.historyactivity.chatcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.activity.historyactivity.circlemain.CircleFragment;
import com.nortefen.activity.loginactivity.register.AgreementActivity;
import com.xnzn2017.R;

public class ChatLoginFragment extends Fragment implements ChatLoginContract.View2 {

    @Bind(R.id.et_chatlogin_num)
    EditText etChatloginNum;
    @Bind(R.id.bt_chatlogin_getyanzheng)
    Button btChatloginGetyanzheng;
    @Bind(R.id.et_chatlogin_yanzheng)
    EditText etChatloginYanzheng;
    @Bind(R.id.cb_login_isselect)
    CheckBox cbLoginIsselect;
    @Bind(R.id.bt_circle_login)
    Button btCircleLogin;
    @Bind(R.id.tv_login_xieyi)
    TextView tvLoginXieyi;

    /**
     * Assigned through setPresenter, which the ChatLoginPresenter constructor calls on this
     * fragment.
     */
    private ChatLoginContract.Presenter presenter;
    private String mParam1;
    private String mParam2;
    /**
     * Number the last code request went to; it stays null until the code button is tapped with a
     * non-empty number, so a login attempt before that fails the presenter's equality check.
     */
    private String phoneNumber;

    private SmsCountDownTimer countDownTimer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_chat_login, container, false);
        ButterKnife.bind(this,root);
        // Must run before setListeners, because every click handler dereferences presenter; the
        // presenter's constructor already stores itself here, and the outer call stores the same
        // instance again.
        setPresenter(new ChatLoginPresenter(this));
        // 60000 ms total with 1000 ms ticks, so the label starts near 60s and drops by one each
        // second until onFinish restores it.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
        setListeners();
        return root;
    }

    private void setListeners() {
        //获取验证码点击事件
        btChatloginGetyanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = etChatloginNum.getText().toString();
                // Only emptiness is checked here; any non-empty text is sent as the phone number.
                if (TextUtils.isEmpty(phoneNum)){
                    showToast("请输入电话号");
                }else {
                    // The timer starts before the request, so the button stays locked for the full
                    // minute even if sending fails.
                    countDownTimer.start();
                    presenter.sendVerificationCode(phoneNum);
                    // Recorded whether or not the code is actually delivered; the login handler
                    // passes it on for comparison with the field's current text.
                    phoneNumber = phoneNum;
                }
            }
        });
        //登录按钮
        btCircleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = etChatloginNum.getText().toString();
                String veCode = etChatloginYanzheng.getText().toString();
                // All validation (agreement, empty fields, matching number) happens in the
                // presenter, which also needs the activity to build its progress dialog.
                presenter.bindAccount(phoneNum,veCode,cbLoginIsselect.isChecked(),phoneNumber,getActivity(),getActivity().getSupportFragmentManager());
            }
        });
        //协议点击事件
        tvLoginXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),AgreementActivity.class);
                in.putExtra("url","");
                startActivity(in);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so on a first attach the presenter does not exist yet
        // and start is skipped.
        if (presenter != null){
            presenter.start();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setPresenter(ChatLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the timer callbacks check for null since the timer
        // may outlive the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCircleFragment() {
        // Uses the activity's fragment manager, so the replaced container belongs to the hosting
        // activity's layout; commit schedules the change rather than applying it immediately.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_circlr,new CircleFragment()).commit();
    }

    /**
     * An inner class so it can reach the fragment's code button field directly.
     */
    class SmsCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btChatloginGetyanzheng != null) {
                btChatloginGetyanzheng.setClickable(false);
                // Integer division truncates, e.g. 42999 ms left shows "42s后重新获取"; clickability is
                // reset to false on every tick.
                btChatloginGetyanzheng.setText(millisUntilFinished / 1000 + "s后重新获取");
            }
        }

        @Override
        public void onFinish() {
            // the views are unbound once the fragment's view is destroyed
            if (btChatloginGetyanzheng != null) {
                // Restores the original label and makes the button tappable again so a new code
                // can be requested.
                btChatloginGetyanzheng.setText("获取验证码");
                btChatloginGetyanzheng.setClickable(true);
            }
        }
    }
}
