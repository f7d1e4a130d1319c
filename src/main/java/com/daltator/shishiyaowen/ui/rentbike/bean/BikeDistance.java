/*
 * Holds one nearby rental point: its address, a distance that the list treats as metres, and the
 * latitude and longitude handed to the rental screen. The getters and setters do no checks, and
 * toString prints all four fields.
 */
package com.daltator.shishiyaowen.ui.rentbike.bean;

public class BikeDistance {

    private String address;
    /**
     * Read as metres by the list adapter, which truncates it to an int before formatting.
     */
    private double bikeDistance;
    private double rentLat, rentLng;

    public double getRentLat() {
        return rentLat;
    }

    public void setRentLat(double rentLat) {
        this.rentLat = rentLat;
    }

    public double getRentLng() {
        return rentLng;
    }

    public void setRentLng(double rentLng) {
        this.rentLng = rentLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getBikeDistance() {
        return bikeDistance;
    }

    public void setBikeDistance(double bikeDistance) {
        this.bikeDistance = bikeDistance;
    }

    @Override
    public String toString() {
        return "BikeDistance{" +
                "address='" + address + '\'' +
                ", bikeDistance=" + bikeDistance +
                ", rentLat=" + rentLat +
                ", rentLng=" + rentLng +
                '}';
    }
}
