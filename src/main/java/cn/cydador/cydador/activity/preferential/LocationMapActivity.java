/*
 * Shows a shop's position on a map together with the device's own live position. onCreate reads
 * the shop coordinates and address from the launching intent and places a marker with an address
 * popup there. It also starts a location client whose periodic fixes MapLocationListener draws on
 * the same map; the package-visible fields are what that listener reads and writes. Lifecycle
 * callbacks forward to the MapView, and onDestroy stops location updates and nulls mapView, which
 * the listener checks so it can drop fixes that arrive afterwards.
 */
package cn.cydador.cydador.activity.preferential;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;

public class LocationMapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shop coordinates and address come from the intent and are used only for the marker and
     * popup; location fixes never change them.
     */
    double longitude;
    double latitude;
    String shopAddress;

    private View backButton;
    private TextView titleView;

    MapView mapView;
    BaiduMap baiduMap;
    LocationClient locationClient;

    private Marker marker;
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

    private MyLocationConfiguration.LocationMode locationMode;
    BitmapDescriptor myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);

    public MapLocationListener locationListener = new MapLocationListener(this);

    private InfoWindow infoWindow;

    /**
     * MapLocationListener clears this on the first fix, so only that fix recentres the map; later
     * fixes just move the location indicator.
     */
    boolean firstFix = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        className = "商家地址";
        super.onCreate(savedInstanceState);
        Intent extraIntent = getIntent();
        setContentView(R.layout.activity_location);
        // The caller puts longitude and latitude as doubles in the extras Bundle and the address
        // as a separate string extra; a missing double reads as 0.0.
        Bundle fromBundle = extraIntent.getExtras();
        longitude = fromBundle.getDouble("longitude");
        latitude = fromBundle.getDouble("latitude");
        shopAddress = extraIntent.getStringExtra("shopAddress");
        backButton = findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_holder);
        titleView.setText(R.string.shop_location);
        mapView = (MapView) findViewById(R.id.shop_map);
        baiduMap = mapView.getMap();
        //普通图
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Sets how the device position is drawn, using myLocationIcon, before the location layer
        // is switched on.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, myLocationIcon));
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        // Fixes are requested as bd09ll, and MapLocationListener hands their coordinates to the
        // map unconverted, just as the shop coordinates are used here.
        locationOption.setCoorType("bd09ll");
        // The scan span is in milliseconds, so a fix is requested about every 5 seconds until
        // locationClient.stop() runs in onDestroy.
        locationOption.setScanSpan(5000);
        locationOption.setIsNeedAddress(true);
        locationOption.setNeedDeviceDirect(true);
        locationClient.setLocOption(locationOption);
        locationClient.start();
        // Only the zoom is set here; the centre moves when the first fix arrives, and it moves to
        // the device position, not the shop's.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(12.0f);
        baiduMap.setMapStatus(mapStatusUpdate);

        LatLng markerPosition = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions().position(markerPosition).icon(markerIcon).zIndex(9);
        marker = (Marker) baiduMap.addOverlay(markerOptions);
        // The popup view is inflated with no parent because InfoWindow shows it; it is never added
        // to a layout.
        View popInfo = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.item_map_pop, null);
        TextView shopAddressView = (TextView) popInfo.findViewById(R.id.map_pop_address);
        shopAddressView.setText(shopAddress);
        infoWindow = new InfoWindow(popInfo, markerPosition, -80);
        baiduMap.showInfoWindow(infoWindow);

        backButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        //在Activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在Activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //在Activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        locationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // Location updates stop and the location layer is turned off before the map is destroyed.
        // Nulling mapView is what MapLocationListener tests, so a fix delivered after this point
        // is ignored instead of reaching a destroyed map.
        mapView = null;
        markerIcon.recycle();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }
}
