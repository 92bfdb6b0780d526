/*
 * Title bar built in code. A back text on the left finishes the hosting Activity, the title is
 * single-line and centred, and a text button sits on the right. The bar is 48dp high unless it is
 * given an exact height. Each construction also stores its three views in static fields, so the
 * static setters change whichever bar was constructed last; calling them before any bar exists
 * throws NullPointerException. The right button's callback is attached per instance through
 * setOnClicRightListener.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xnzn2017.R;

/**
 * 标题栏：左边返回（关闭所在的Activity），中间标题，右边文字按钮。
 * 屏幕通过静态方法设置最近创建的标题栏。
 */
public class TitleLayout extends RelativeLayout {

    /**
     * 右边按钮点击回调
     */
    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Overwritten by every new bar, so building a bar later redirects setTitle and the other
     * static setters to that bar.
     */
    private static TextView titleView;
    private static TextView rightView;
    private static TextView backView;

    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvBack;

    private OnRightClickListener rightListener;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // 12dp of horizontal padding for the side texts, converted to pixels for this display; at
        // density 2 this is 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());

        tvBack = new TextView(context);
        tvBack.setId(R.id.titleLayout_tv_back);
        tvBack.setText("返回");
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvBack.setGravity(Gravity.CENTER_VERTICAL);
        tvBack.setPadding(padding, 0, padding, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(tvBack, backParams);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context, such as a
                // wrapper, the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setId(R.id.titleLayout_tv_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than between the side texts, so the title stays in the
        // middle whatever their widths.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setId(R.id.titleLayout_tv_right);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvRight.setGravity(Gravity.CENTER_VERTICAL);
        tvRight.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tvRight, rightParams);

        // Points the static setters at this bar.
        titleView = tvTitle;
        rightView = tvRight;
        backView = tvBack;
    }

    /**
     * Without a fixed height (wrap_content) the bar is 48dp high: its side buttons fill the bar's
     * height, which would otherwise take all the height the parent offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // At density 2, 48dp becomes 96 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void setTitle(String title) {
        // Acts on the title of the last constructed bar.
        titleView.setText(title);
    }

    public static void setRight(String text) {
        rightView.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public static void setRightVisable(int visibility) {
        rightView.setVisibility(visibility);
    }

    /**
     * Also takes a visibility constant, which it applies to the back text.
     */
    public static void setBackGone(int visibility) {
        backView.setVisibility(visibility);
    }

    /** Sets the right button's listener, unless the screen set a click on that view itself: that one stays. */
    public void setOnClicRightListener(final OnRightClickListener listener) {
        // The click listener installed below reads rightListener on every click, so replacing the
        // field is enough to redirect later clicks.
        if (rightListener != null) {
            rightListener = listener;
            return;
        }
        // Reached only when no listener has been set through this method before.
        if (tvRight.hasOnClickListeners()) {
            return;
        }
        rightListener = listener;
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it picks up later replacements.
                rightListener.onRightClick();
            }
        });
    }
}
