/*
 * Part of the stand-in server for the app's outside hosts (see StubServer): geometry for the
 * polygon search, the fueling range check and the directions endpoint (a route between two
 * points, written as an encoded polyline in the usual 1e-5 degree format).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class Geo {

    private static final double EARTH_RADIUS_METERS = 6371008.8;

    /** The road network the stand-in routes on: Germany with a margin. */
    private static final double ROAD_MIN_LAT = 47.2;
    private static final double ROAD_MAX_LAT = 55.1;
    private static final double ROAD_MIN_LNG = 5.8;
    private static final double ROAD_MAX_LNG = 15.1;

    /** Average speeds: in town for the first kilometres, then on trunk roads. */
    private static final double TOWN_SPEED_MPS = 30 / 3.6;
    private static final double TRUNK_SPEED_MPS = 80 / 3.6;
    private static final double TOWN_METERS = 5000;

    /** Distance between two route points at most, so the line follows the street grid. */
    private static final double STEP_DEGREES = 0.002;

    private Geo() {
    }

    static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Even-odd rule; points on the polygon's edge may fall either way. */
    static boolean inPolygon(double lat, double lng, double[] lats, double[] lngs) {
        boolean inside = false;
        for (int i = 0, j = lats.length - 1; i < lats.length; j = i++) {
            if ((lats[i] > lat) != (lats[j] > lat)
                    && lng < (lngs[j] - lngs[i]) * (lat - lats[i]) / (lats[j] - lats[i]) + lngs[i]) {
                inside = !inside;
            }
        }
        return inside;
    }

    static boolean onRoadNetwork(double lat, double lng) {
        return lat >= ROAD_MIN_LAT && lat <= ROAD_MAX_LAT && lng >= ROAD_MIN_LNG && lng <= ROAD_MAX_LNG;
    }

    /** A route result: points as {lat, lng}, its length and driving time. */
    static final class Route {
        final List<double[]> points;
        final double distanceMeters;
        final double durationSeconds;

        Route(List<double[]> points, double distanceMeters, double durationSeconds) {
            this.points = points;
            this.distanceMeters = distanceMeters;
            this.durationSeconds = durationSeconds;
        }
    }

    /**
     * Routes along the street grid: first east/west, then north/south, with a point every
     * STEP_DEGREES. Returns null when a point lies off the road network.
     */
    static Route route(double latFrom, double lngFrom, double latTo, double lngTo) {
        if (!onRoadNetwork(latFrom, lngFrom) || !onRoadNetwork(latTo, lngTo)) {
            return null;
        }
        List<double[]> points = new ArrayList<>();
        points.add(new double[]{latFrom, lngFrom});
        addLeg(points, latFrom, lngFrom, latFrom, lngTo);
        addLeg(points, latFrom, lngTo, latTo, lngTo);
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            distance += distanceMeters(a[0], a[1], b[0], b[1]);
        }
        double duration = distance <= TOWN_METERS ? distance / TOWN_SPEED_MPS
                : TOWN_METERS / TOWN_SPEED_MPS + (distance - TOWN_METERS) / TRUNK_SPEED_MPS;
        return new Route(points, Math.round(distance * 10) / 10.0, Math.round(duration * 10) / 10.0);
    }

    private static void addLeg(List<double[]> points, double lat1, double lng1, double lat2, double lng2) {
        double span = Math.max(Math.abs(lat2 - lat1), Math.abs(lng2 - lng1));
        int steps = (int) Math.ceil(span / STEP_DEGREES);
        for (int i = 1; i <= steps; i++) {
            double f = i / (double) steps;
            points.add(new double[]{lat1 + (lat2 - lat1) * f, lng1 + (lng2 - lng1) * f});
        }
    }

    /** The encoded polyline algorithm format, precision 1e-5 degrees. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(out, lat - lastLat);
            encodeValue(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
