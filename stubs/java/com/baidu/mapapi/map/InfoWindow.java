// Stand-in for the Baidu map SDK's InfoWindow (plain: a view shown over a point of the map).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public InfoWindow(View view, LatLng position, int yOffset) {
    }
}
