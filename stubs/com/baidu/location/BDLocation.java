// Stand-in for the Baidu location SDK (not served; no location device here): one location fix.
package com.baidu.location;

public class BDLocation {
    /** No fix: the location permission or a usable source is missing. */
    public static final int TypeCriteriaException = 62;
    /** No fix: the network could not be reached. */
    public static final int TypeNetWorkException = 63;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server could not locate the device. */
    public static final int TypeServerError = 167;

    private int locType;
    private String city;
    private double latitude;
    private double longitude;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
