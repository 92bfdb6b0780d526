/* Stand-in for the SwipeToLoadLayout library's OnRefreshListener (com.aspsine.swipetoloadlayout):
 * the app's callback for a refresh. Own code, written from the app's calls. */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
