// Stand-in for the Baidu map SDK's BaiduMap (plain: takes what the code sets; nothing is drawn).
package com.baidu.mapapi.map;

public class BaiduMap {

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public Marker addOverlay(MarkerOptions options) {
        return new Marker();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
    }
}
