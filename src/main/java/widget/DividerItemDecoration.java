/*
 * Subclasses the support library's DividerItemDecoration with the same constructor and adds no
 * behaviour of its own.
 */
package widget;

import android.content.Context;

/**
 * RecyclerView 列表分隔线，orientation 取 LinearLayoutManager.HORIZONTAL / VERTICAL。
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
