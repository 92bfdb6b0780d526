/* Stand-in for the RefreshRecyclerView library's list (cn.lemon.view.RefreshRecyclerView): a
 * RecyclerView inside a SwipeRefreshLayout; a pull runs the refresh action, and the adapter's
 * footer runs the load-more action. Own code, written from the app's calls. */
package cn.lemon.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lemon.view.adapter.Action;
import cn.lemon.view.adapter.RecyclerAdapter;

public class RefreshRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private RecyclerAdapter<?> adapter;
    private Action loadMoreAction;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeRefresh.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        if (loadMoreAction != null) {
            adapter.setLoadMoreAction(loadMoreAction);
        }
        recyclerView.setAdapter(adapter);
    }

    /** The action runs when the list is pulled down from its top. */
    public void setRefreshAction(final Action action) {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action.onAction();
            }
        });
    }

    /** The action runs when the end of the list comes into view. */
    public void setLoadMoreAction(Action action) {
        loadMoreAction = action;
        if (adapter != null) {
            adapter.setLoadMoreAction(action);
        }
    }

    /** Hides the refresh spinner. */
    public void dismissSwipeRefresh() {
        swipeRefresh.setRefreshing(false);
    }

    /** Tells the list there is nothing more to load. */
    public void showNoMore() {
        if (adapter != null) {
            adapter.showNoMore();
        }
    }
}
