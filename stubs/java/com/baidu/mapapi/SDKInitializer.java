/* Stand-in for the map SDK's initializer: the plain map view needs no native engine or key check, so there is nothing to set up. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context appContext) {
    }
}
