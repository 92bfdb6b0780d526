/*
 * Popup window built in code, with a single-line text field above a cancel button and a confirm
 * button. The owner shows it and reads the public fields once it is dismissed: submitted tells
 * whether the confirm button closed it, and text holds what was typed at that point.
 */
package widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 底部弹出的文字输入框，带确定、取消。关闭后 submitted 表示是否按了确定，text 为输入的文字。
 */
public class TextPickerPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Only onClick writes these fields, so if the popup closes any other way, both keep their
     * earlier values.
     */
    public boolean submitted = false;
    /**
     * Updated only on confirm, so after a cancel it still holds the text of an earlier confirm, or
     * the empty string.
     */
    public String text = "";

    private EditText input;
    private Button submitButton;

    public TextPickerPopup(Activity activity) {
        super(activity);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        input = new EditText(activity);
        input.setSingleLine(true);
        root.addView(input, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(this);
        submitButton = new Button(activity);
        submitButton.setText("确定");
        submitButton.setOnClickListener(this);
        // Zero width with a weight of 1 each splits the row evenly between the two buttons.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submitButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that the EditText can take keyboard input.
        setFocusable(true);
        // Fully transparent background; the white root layout supplies the visible colour.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View v) {
        // 只有确定会置 submitted，两者都会关闭弹窗
        if (v == submitButton) {
            submitted = true;
            text = input.getText().toString();
        } else {
            submitted = false;
        }
        // Both buttons close the popup, and the fields are already set when dismissal begins.
        dismiss();
    }
}
