package geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding through android.location.Geocoder, with the addresses found kept in a cache
 * shared by all resolvers.
 */
public class AddressResolver {
    public static final HashMap<String, Address> cache = new HashMap<>();
    /** The last address resolved for the device's own position. */
    public static Address lastAddress;

    public Context context;

    public AddressResolver(Context context) {
        this.context = context;
    }

    /**
     * Returns the address at the location, or null when the geocoder has none or fails.
     */
    public Address getAddress(double latitude, double longitude, boolean useCache) {
        // The key is the exact double text, so points differing in any digit get separate entries.
        String key = latitude + "," + longitude;
        if (useCache) {
            // The HashMap is static and shared by all resolvers, so every access locks on it.
            synchronized (cache) {
                Address cached = cache.get(key);
                if (cached != null) {
                    return cached;
                }
            }
        }
        Address address = null;
        try {
            // getFromLocation blocks until the geocoder answers.
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (found != null && !found.isEmpty()) {
                address = found.get(0);
            }
        } catch (Exception e) {
            // Failures and empty results are not cached, so the next call asks again.
            return null;
        }
        if (address != null) {
            synchronized (cache) {
                cache.put(key, address);
            }
        }
        return address;
    }

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns a when both are equal ignoring case, else null.
     */
    public static String valueIfEqual(String a, String b) {
        return (a != null && b != null && a.equalsIgnoreCase(b)) ? a : null;
    }

    /**
     * "locality, admin area", or null when the address has no locality.
     */
    public static String describe(Address address) {
        String locality = address.getLocality();
        // The literal text "null" is treated as a missing locality.
        if (locality == null || "null".equals(locality)) {
            return null;
        }
        String adminArea = address.getAdminArea();
        if (adminArea != null && adminArea.length() > 0) {
            return locality + ", " + adminArea;
        }
        return locality;
    }
}
