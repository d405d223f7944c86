package geo;

public final class GeoUtils {
    public static final double EARTH_RADIUS_METERS = 6371000.0D;

    private GeoUtils() {
    }

    /**
     * A location of exactly 0, 0 stands for one that was never set.
     */
    public static boolean isValidLocation(double latitude, double longitude) {
        // A real point at exactly 0, 0 is treated as unset.
        return latitude != 0.0D || longitude != 0.0D;
    }

    /**
     * Great-circle distance in meters between two points given in radians.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin((lon2 - lon1) / 2);
        double a = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        // Rounding can push sqrt(a) just above 1, where asin gives NaN. One degree of latitude
        // (0.01745 rad) gives about 111 km.
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0D, Math.sqrt(a)));
    }
}
