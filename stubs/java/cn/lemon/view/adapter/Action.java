/* Stand-in for the RefreshRecyclerView library's Action (cn.lemon.view.adapter): the callback the
 * list runs on a pull-to-refresh and on reaching its end. Own code, written from the app's calls. */
package cn.lemon.view.adapter;

public interface Action {
    void onAction();
}
