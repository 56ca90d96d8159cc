// Stand-in for the Baidu map SDK's BitmapDescriptor (plain: names a drawable for the map).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    public void recycle() {
    }
}
