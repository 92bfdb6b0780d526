/* Stand-in for the swipe library's BaseSwipeAdapter (com.daimajia.swipe.adapters): a list adapter
 * whose rows hold a SwipeLayout; getView hands row making to generateView and binding to
 * fillValues. Own code, written from the app's calls. */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** The position each row's SwipeLayout was last bound to. */
    private final Map<SwipeLayout, Integer> boundPositions = new WeakHashMap<SwipeLayout, Integer>();

    /** Id of the SwipeLayout inside the row for this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Returns the row view, made new or taken from convertView. */
    public abstract View generateView(int position, View convertView, ViewGroup parent);

    /** Binds the data of this position into the row. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = generateView(position, convertView, parent);
        View swipe = view.findViewById(getSwipeLayoutResourceId(position));
        if (swipe instanceof SwipeLayout) {
            // a row reused for another item starts closed
            Integer old = boundPositions.put((SwipeLayout) swipe, position);
            if (old != null && old != position) {
                ((SwipeLayout) swipe).close();
            }
        }
        fillValues(position, view);
        return view;
    }
}
