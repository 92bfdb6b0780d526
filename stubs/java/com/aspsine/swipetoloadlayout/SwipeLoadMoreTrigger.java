/* Stand-in for the SwipeToLoadLayout library's SwipeLoadMoreTrigger (com.aspsine.swipetoloadlayout):
 * told by the layout when a load-more starts. Own code, written from the app's calls. */
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
