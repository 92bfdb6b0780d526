/*
 * EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties itself when a touch is released over that icon. Every constructor ends
 * in init, which picks the icon, hides it, and registers the view as its own focus listener and
 * text watcher. onFocusChange keeps the focused flag current, and onTextChanged changes the icon
 * only while that flag is set. Calling setOnFocusChangeListener from outside replaces this view as
 * listener, so the icon would stop following focus.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.xnzn2017.R;

/**
 * 带清除按钮的editText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener,
		TextWatcher {

	private Drawable clearDrawable;

	/**
	 * 判断控件是否获得焦点
	 */
	private boolean focused;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		/**
		 * 1.getCompoundDrawables 获取编辑框的四个方向的图片 2.每张图片 上下 左右可以设置偏移量
		 * 3.返回的图片依次是左上右下，右的话就获取数组的2位置上的图片 setBounds 设置图片的范围
		 */
		clearDrawable = getCompoundDrawables()[2];
		// With no right drawable given in XML, a default icon from the app's resources is used.
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(
					R.drawable.delete_selector_right);
		}
		// setCompoundDrawables draws a drawable with its current bounds, so the bounds must be set
		// here or the icon would have zero size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 设置清除图标的显示与隐藏调用setCompoundDrawables为EditText绘制上去
	 * 
	 * @param visible
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		// The left, top and bottom drawables are passed back unchanged; only the right slot is
		// switched between the icon and null.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The right slot is non-null only while the icon is shown, so a tap while it is hidden
			// never clears the text.
			if (getCompoundDrawables()[2] != null) {
				// getTotalPaddingRight() 图标到控件右边的间距
				// getPaddingRight() 图标的内边距
				// getWidth()－getTotalPaddingRight() 表示从最左边到图标左边缘的区域
				boolean touchable = event.getX() > (getWidth()
						- getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				/**
				 * 触摸点不是清除按钮那个图片 但是在焦点的情况下 还是出现清除按钮的
				 */
				if (touchable) {
					// The hit band lies between getWidth() - getTotalPaddingRight() and getWidth()
					// - getPaddingRight(): with width 500, total right padding 60 and right
					// padding 10, a release at x between 440 and 490 clears the text.
					this.setText("");
				}
			}
		}
		// super is still called on every event, so the usual cursor and focus handling runs even
		// after a clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count,
			int after) {
		// Text changed while the view is unfocused, such as a programmatic setText, never shows
		// the icon.
		if (focused) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
