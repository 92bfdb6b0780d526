package com.nortefen.activity.historyactivity.circlemain;

import com.nortefen.activity.historyactivity.titlefragment.circlelist.CircleListFragment;

/**
 * Main page of the chat circle, shown once the circle login succeeds: the circle's thread list.
 */
public class CircleFragment extends CircleListFragment {
}
