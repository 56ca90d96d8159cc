/*
 * Turns each location fix into the "my location" indicator on LocationMapActivity's map. Using the
 * activity's firstFix flag, it recentres the map on the device once, on the first usable fix.
 */
package cn.cydador.cydador.activity.preferential;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public final class MapLocationListener implements BDLocationListener {

    final LocationMapActivity activity;

    public MapLocationListener(LocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation receiveLocation) {
        //mapView 销毁后不在处理新接收的位置
        if (receiveLocation == null || activity.mapView == null) {
            return;
        }
        // Accuracy comes from the fix radius, while the direction is the constant 100 rather than
        // a value read from the fix.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(receiveLocation.getRadius())
                .direction(100)
                .latitude(receiveLocation.getLatitude())
                .longitude(receiveLocation.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locationData);
        // The flag is cleared before the animation starts, so the fixes that follow every scan
        // span only update the indicator.
        if (activity.firstFix) {
            activity.firstFix = false;
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLng(new LatLng(receiveLocation.getLatitude(), receiveLocation.getLongitude()));
            activity.baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }
}
