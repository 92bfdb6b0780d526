/* Stand-in for the RefreshRecyclerView library's RecyclerAdapter (cn.lemon.view.adapter): holds a
 * list of items shown through BaseViewHolders, and, once a load-more action is set, a footer row
 * that runs the action when it comes into view. Own code, written from the app's calls. */
package cn.lemon.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = -1;

    private final Context context;
    private final List<T> data = new ArrayList<T>();
    private Action loadMoreAction;
    private boolean loading;
    private boolean noMore;
    private TextView footerView;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    /** Appends items; a load in progress is over. */
    public void addAll(List<T> items) {
        loading = false;
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Removes all items; loading more is offered again. */
    public void clear() {
        data.clear();
        loading = false;
        noMore = false;
        notifyDataSetChanged();
    }

    public void setLoadMoreAction(Action action) {
        loadMoreAction = action;
        notifyDataSetChanged();
    }

    /** There is nothing more to load: the footer says so and no longer runs the action. */
    public void showNoMore() {
        noMore = true;
        loading = false;
        if (footerView != null) {
            footerView.setText("没有更多了");
        }
    }

    private boolean hasFooter() {
        return loadMoreAction != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView = footer;
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            footerView = (TextView) holder.itemView;
            if (noMore) {
                footerView.setText("没有更多了");
            } else if (!loading) {
                loading = true;
                footerView.setText("正在加载...");
                loadMoreAction.onAction();
            }
            return;
        }
        final BaseViewHolder<T> viewHolder = (BaseViewHolder<T>) holder;
        final T item = data.get(position);
        viewHolder.setData(item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.onItemViewClick(item);
            }
        });
    }
}
