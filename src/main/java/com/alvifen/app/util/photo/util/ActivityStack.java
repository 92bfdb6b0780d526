/*
 * Process-wide static holder for a list of activities and a mutable limit.
 */
package com.alvifen.app.util.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static int limit = 6;
    public static List<Activity> activities = new ArrayList<Activity>();
}
