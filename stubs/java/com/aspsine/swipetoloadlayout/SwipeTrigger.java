/* Stand-in for the SwipeToLoadLayout library's SwipeTrigger (com.aspsine.swipetoloadlayout): what
 * a header or footer view is told as it is pulled, released, finished and put back. Own code,
 * written from the app's calls. */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    /** A pull starts. */
    void onPrepare();

    /** The view has moved to offset y (positive for the header, negative for the footer). */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** The finger is lifted. */
    void onRelease();

    /** The refresh or load has finished. */
    void onComplete();

    /** The view is back out of sight. */
    void onReset();
}
