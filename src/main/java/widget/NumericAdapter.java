/*
 * Supplies wheel items for the inclusive range minValue to maxValue. It gives the item count, each
 * item's number as text and a centred single-line TextView showing that number followed by the
 * label. Index 0 maps to minValue.
 */
package widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的数字数据：minValue 到 maxValue，每项显示数字和标签（如"年"）。
 */
public class NumericAdapter {

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private int textSize = 18;
    private String label = "";

    public NumericAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        // Inclusive at both ends, so 2000 to 2020 gives 21 items.
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        return String.valueOf(minValue + index);
    }

    /**
     * 生成第 index 项的View
     */
    public View getItem(int index, ViewGroup parent) {
        // A new TextView is built on every call.
        TextView textView = new TextView(context);
        configureTextView(textView);
        textView.setText(getItemText(index) + label);
        return textView;
    }

    /**
     * Protected, so a subclass can restyle the items; textSize is applied in sp.
     */
    protected void configureTextView(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setSingleLine(true);
    }
}
