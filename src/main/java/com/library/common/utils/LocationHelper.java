/*
 * An eager singleton holding one Location. init reads the fixes that enabled providers already
 * have cached, without asking for updates, and getLocation formats whatever init last kept.
 */
package com.library.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.library.common.App;

/**
 * The device's last known position, read once the location permission is granted.
 */
public class LocationHelper {

    private static final LocationHelper instance = new LocationHelper();

    /**
     * Stays null until init finds a fix. A later init replaces it only with a fix that is strictly
     * newer.
     */
    private Location location;

    public static LocationHelper getInstance() {
        return instance;
    }

    /** Takes the newest last-known fix of the enabled providers. Call after the permission is granted. */
    @SuppressLint("MissingPermission")
    public void init() {
        LocationManager manager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            // Only the fix times are compared: with gps at 1000 and network at 2000, the network
            // fix wins whichever provider comes first. Accuracy is not considered.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
    }

    /** "latitude,longitude", or "" while no position is known. */
    public String getLocation() {
        if (location == null) {
            return "";
        }
        // The doubles are simply joined with a comma, so 12.5 and -3.25 give "12.5,-3.25".
        return location.getLatitude() + "," + location.getLongitude();
    }
}
