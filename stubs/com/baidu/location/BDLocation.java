// Stand-in for Baidu's BDLocation: one position fix (latitude, longitude, address, city).
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	/**
	 * Only toString shows address and city; Baidu's class has getAddrStr and getCity.
	 */
	private final String address;
	private final String city;

	BDLocation(double latitude, double longitude, String address, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public String toString() {
		return "BDLocation[" + latitude + "," + longitude + " " + city + " " + address + "]";
	}
}
