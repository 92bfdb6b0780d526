/* Stand-in for the swipe library's SimpleSwipeListener (com.daimajia.swipe): the listener a
 * SwipeLayout calls when its bottom view has been fully revealed. Own code, written from the
 * app's calls. */
package com.daimajia.swipe;

public class SimpleSwipeListener {

    /** Called when the layout has been swiped (or set) fully open. */
    public void onOpen(SwipeLayout layout) {
    }
}
