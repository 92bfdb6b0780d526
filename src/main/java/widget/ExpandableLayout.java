/*
 * Vertical layout whose first child acts as a header and whose other children are shown or hidden
 * together. expanded holds the state. After inflation, a click on the header toggles the state,
 * and showContent applies it to every child after the first.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可展开/收起的竖直布局：第一个子View是标题，点击它展开或收起其余子View（内容）。
 * 初始为收起状态。
 */
public class ExpandableLayout extends LinearLayout {

    private boolean expanded = false;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after XML inflation. Children added later in code get neither the listener nor
        // the initial hiding, and with no children nothing is wired up.
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        collapse();
                    } else {
                        expand();
                    }
                }
            });
        }
        showContent(expanded);
    }

    public void expand() {
        expanded = true;
        showContent(true);
    }

    private void collapse() {
        expanded = false;
        showContent(false);
    }

    private void showContent(boolean show) {
        // The loop starts at index 1 so the header always stays visible; GONE also frees the space
        // of the hidden children.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }
}
