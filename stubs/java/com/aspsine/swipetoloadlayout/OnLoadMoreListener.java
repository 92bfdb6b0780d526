/* Stand-in for the SwipeToLoadLayout library's OnLoadMoreListener (com.aspsine.swipetoloadlayout):
 * the app's callback for a load-more. Own code, written from the app's calls. */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
