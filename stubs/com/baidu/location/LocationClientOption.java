// Stand-in for the Baidu location SDK (not served): request options. The stand-in client keeps
// them but a fix is the same whatever they say.
package com.baidu.location;

public class LocationClientOption {
    private boolean isNeedAddress;
    private int scanSpan;
    private boolean openGps;
    private String coorType;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
