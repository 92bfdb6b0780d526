/* Stand-in for the RefreshRecyclerView library's BaseViewHolder (cn.lemon.view.adapter): a
 * RecyclerView holder that inflates its row layout, lets the subclass find its views, and receives
 * the bound item and taps on the row. Own code, written from the app's calls. */
package cn.lemon.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        onInitializeView();
    }

    /** Called once the row is inflated: subclasses look up their views here. */
    public void onInitializeView() {
    }

    /** Called with the item this row shows. */
    public void setData(T data) {
    }

    /** Called when the row is tapped, with the item it shows. */
    public void onItemViewClick(T data) {
    }
}
