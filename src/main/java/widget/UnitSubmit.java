/*
 * One row of a query form: a name label and a single-line text field. Taps on the field are
 * reported to UnitSubmitCallback, with this row rather than the field as the argument. The typed
 * text is read back through getEdtContent.
 */
package widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行查询条件：左边名称，右边输入框。点击输入框时通知回调。
 */
public class UnitSubmit extends LinearLayout {

    /**
     * 输入框点击回调，参数为本控件
     */
    public interface UnitSubmitCallback {
        void onClick(View v);
    }

    private TextView tvName;
    private EditText edtContent;
    private UnitSubmitCallback callback;

    public UnitSubmit(Context context) {
        this(context, null);
    }

    public UnitSubmit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Both widths start at zero, so weights 1 and 2 give the label one third of the row and
        // the field two thirds.
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        edtContent = new EditText(context);
        edtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        edtContent.setSingleLine(true);
        addView(edtContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        edtContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps only reach the field.
                if (callback != null) {
                    callback.onClick(UnitSubmit.this);
                }
            }
        });
        // a tap that gives the field focus is no click, so that tap is told here
        edtContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The field has not yet taken focus from this tap, so isFocused is false on the
                // first tap. Later taps on the focused field reach the click listener instead, so
                // each tap is reported once.
                if (event.getAction() == MotionEvent.ACTION_UP && !v.isFocused() && callback != null) {
                    callback.onClick(UnitSubmit.this);
                }
                // Returning false leaves the EditText to handle the touch as usual, including
                // focus and the cursor.
                return false;
            }
        });
    }

    public void setTvName(String name) {
        tvName.setText(name);
    }

    public Editable getEdtContent() {
        // Returns the field's live text, which follows later edits.
        return edtContent.getText();
    }

    public void setOnUnitEditListener(UnitSubmitCallback callback) {
        this.callback = callback;
    }
}
