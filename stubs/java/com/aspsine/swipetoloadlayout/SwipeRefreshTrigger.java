/* Stand-in for the SwipeToLoadLayout library's SwipeRefreshTrigger (com.aspsine.swipetoloadlayout):
 * told by the layout when a refresh starts. Own code, written from the app's calls. */
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
