// Stand-in for the Baidu location SDK's LocationClientOption: how LocationClient asks Android's
// LocationManager.
package com.baidu.location;

public class LocationClientOption {

    /** The one mode: the GPS and the network providers are both asked. */
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean needAddress;
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    /** Fixes are handed on in the LocationManager's own (WGS84) coordinates, whatever is asked. */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** The last known location answers at once, so there is nothing to time out. */
    public void setTimeOut(int timeout) {
    }

    /** The GPS provider is always asked. */
    public void setOpenGps(boolean openGps) {
    }

    /** Milliseconds between fixes while started; under 1000 means one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** The direction is always the fix's bearing. */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
