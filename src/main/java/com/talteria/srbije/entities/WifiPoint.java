/*
 * Holds one Wi-Fi spot on the map, adding a user count and a speed to the location, titles and
 * descriptions kept by GeoReferencedObject.
 */
package com.talteria.srbije.entities;

import com.google.android.gms.maps.model.LatLng;

public class WifiPoint extends GeoReferencedObject {
	public static final String KEY = "wifi_point";
	public static final int TYPE = 1000007;
	
	int numberOfUsers;
	int speed;
	
	/**
	 * The parcel reader uses this constructor and then fills the fields directly.
	 */
	public WifiPoint() {
	}
	
	public WifiPoint(LatLng location, String title, String description, int numberOfUsers, int speed) {
		super(location, title, description);
		this.numberOfUsers = numberOfUsers;
		this.speed = speed;
	}
	
	/**
	 * Copies only location and texts; numberOfUsers and speed stay 0.
	 */
	public WifiPoint(GeoReferencedObject geoObject) {
		latitude = geoObject.getLatitude();
		longitude = geoObject.getLongitude();
		title = geoObject.getTitle();
		description = geoObject.getDescription();
		titleEn = geoObject.getTitleEn();
		descriptionEn = geoObject.getDescriptionEn();
	}

	public int getNumberOfUsers() {
		return numberOfUsers;
	}
	public int getSpeed() {
		return speed;
	}
	public void setNumberOfUsers(int numberOfUsers) {
		this.numberOfUsers = numberOfUsers;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
}
