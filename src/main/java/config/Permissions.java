/*
 * Holds only the default permission list; the private constructor keeps the class from being
 * instantiated.
 */
package config;

import android.Manifest;

/**
 * Permissions every app of the library needs, merged before the app's own by AndesApplication.
 */
public final class Permissions {

    /**
     * The analytics and IP-geolocation services are reached over the network.
     */
    public static final String[] DEFAULT = {Manifest.permission.INTERNET};

    private Permissions() {
    }
}
