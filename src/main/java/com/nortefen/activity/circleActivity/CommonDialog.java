/*
 * A reusable dialog with a title strip, a swappable content area and a two-button footer, all from
 * one inflated layout. The constructor inflates that layout and caches its views, so the setters
 * can run straight after construction. Each setter returns the dialog itself, so calls chain
 * before show(). show() and dismiss() are overridden to skip the window call when the owning
 * Activity is already finishing.
 */
package com.nortefen.activity.circleActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xnzn2017.R;

/**
 * Discription: 自定义的通用对话框
 */
public class CommonDialog extends Dialog{

    private LinearLayout topLayout; //title
    private LinearLayout middleLayout;  //contentView
    private LinearLayout bottomLayout;
    private TextView messageText;
    private TextView titleText;
    private Button rightButton;
    private Button leftButton;

    public CommonDialog(Context context) {
        // The only public constructor, so every instance gets the project's default dialog style.
        this(context, R.style.dialog_default_style);
    }

    private CommonDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be set before findViews(), because findViewById searches the content
        // view and would otherwise return null for every field.
        setContentView(R.layout.common_dialog);
        this.setCanceledOnTouchOutside(true);
        this.findViews();
        this.initData();
    }

    private void findViews() {
        topLayout = (LinearLayout) findViewById(R.id.ll_base_dialog_top);
        middleLayout = (LinearLayout) findViewById(R.id.ll_base_dialog_middle);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_base_dialog_bottom);
        titleText = (TextView) findViewById(R.id.tv_base_dialog_title);
        messageText = (TextView) findViewById(R.id.tv_base_dialog_message);
        leftButton = (Button) findViewById(R.id.btn_base_dialog_left);
        rightButton = (Button) findViewById(R.id.btn_base_dialog_right);
    }

    private void initData() {

    }

    /**
     * 设置对话框自定义内容区域
     */
    public CommonDialog setContentLayout(int layoutId) {
        // Clearing first keeps exactly one custom view in the container, so calling this on every
        // opening replaces the old content instead of stacking copies; the state of the previous
        // view, such as a checked radio button, is discarded.
        if (middleLayout.getChildCount() > 0) {
            middleLayout.removeAllViews();
        }
        middleLayout.addView(getLayoutInflater().inflate(layoutId, null));
        return this;
    }

    /**
     * 设置对话框的标题
     */
    public CommonDialog setTitleText(String titleText) {
        // A null title hides the whole title strip; an empty string keeps the strip visible with
        // blank text.
        if (titleText == null) {
            this.topLayout.setVisibility(View.GONE);
        } else {
            this.topLayout.setVisibility(View.VISIBLE);
            this.titleText.setText(titleText);
        }

        return this;
    }

    /**
     * 设置对话框左下角按钮文字内容
     */
    public CommonDialog setLeftButton(String text, View.OnClickListener onClickListener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(onClickListener);

        return this;
    }

    /**
     * 设置对话框右下角按钮文字内容
     */
    public CommonDialog setRightButton(String text, View.OnClickListener onClickListener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(onClickListener);

        return this;
    }

    /**
     * Lets callers find views inside the layout passed to setContentLayout, for example to read a
     * checked radio button when a footer button is pressed.
     */
    public LinearLayout getContentLayout() {
        return middleLayout;
    }

    @Override
    public void show() {
        // findActivity unwraps ContextWrapper layers, so a dialog built from a wrapped context
        // still sees a finishing Activity; when no Activity is found, the dialog is shown
        // normally.
        Activity activity = findActivity();
        if (activity == null || !activity.isFinishing()) {
            super.show();
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void dismiss() {
        // Looks at getContext() directly rather than walking wrappers as show() does, so only a
        // context that is itself a finishing Activity stops super.dismiss().
        if (!(getContext() instanceof Activity) ||
                !((Activity) getContext()).isFinishing()) {
            super.dismiss();
        }
    }

    public CommonDialog setBottomVisible(boolean visible) {
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

        return this;
    }

}
