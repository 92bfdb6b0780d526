/* Stand-in for the location SDK's request options. */
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean needLocationDescribe;
    boolean openGps;

    /** Interval between fixes in ms; below 1000 a single fix is reported. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.needLocationDescribe = need;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The stand-in reports the coordinates as the run gives them, in whatever system that is. */
    public void setCoorType(String coorType) {
    }
}
