// Stand-in for the Baidu map SDK's SDKInitializer (plain: the map is not rebuilt).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Does nothing, unlike the SDK, which sets itself up here.
     */
    public static void initialize(Context context) {
    }
}
