// Stand-in for the Baidu location SDK, written for this project, that lets the app's code run.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private boolean openGps;
    private String coorType;
    private int scanSpan;
    private String addrType;
    private LocationMode locationMode;

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setAddrType(String addrType) { this.addrType = addrType; }
    public void setLocationMode(LocationMode locationMode) { this.locationMode = locationMode; }
}
