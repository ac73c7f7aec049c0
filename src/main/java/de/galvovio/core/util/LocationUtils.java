/*
 * Tests whether a location lies inside a fixed polygon by counting ray crossings with the even-odd
 * rule, taking longitude as X and latitude as Y; it also converts meters to miles. isInsideArea
 * passes the built-in vertex list to isInsidePolygon. That method walks each edge from the
 * previous vertex to the current one, starting with the closing edge from the last vertex back to
 * the first.
 */
package de.galvovio.core.util;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocationUtils {

    /**
     * Vertices are given as latitude, longitude pairs in polygon order, and the last one connects
     * back to the first.
     */
    private static Location[] fixedLocations = new Location[]{
            createLocation(48.924458, -6.274017),
            createLocation(50.873106, 1.406733),
            createLocation(54.839740, 3.850608),
            createLocation(61.058466, .766670),
            createLocation(59.414687, -10.847914),
            createLocation(54.542026, -9.105734),
            createLocation(53.546395, -4.743327)
    };

    private LocationUtils(){
        // forbid instances of util class
    }

    @NonNull
    private static Location createLocation(double lat, double lng) {
        Location l = new Location("fixed");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    public static boolean isInsideArea(@Nullable Location location){
        return isInsidePolygon(fixedLocations, location);
    }

    private static boolean isInsidePolygon(@Nullable Location[] polygon, @Nullable Location point) {
        // Fewer than three vertices cannot enclose an area, so the result is false, as it is for a
        // null point.
        if (point == null || polygon == null || Util.lengthOrZero(polygon) < 3) return false;

        int intersectCount = 0;

        Location lastPoint = polygon[polygon.length - 1];

        double  pointX = point.getLongitude(), // longitude is X
                pointY = point.getLatitude();  // latitude is Y

        for(Location vertex : polygon) {
            // Two additional clauses for handling edges that cross the 180° LNG line
            double  lp1x = lastPoint.getLongitude(),
                    vertexX = vertex.getLongitude(),
                    dx = vertexX - lp1x;

            // An edge spanning more than 180 degrees of longitude is taken to cross that line, and
            // both ends are shifted by 360 onto the point's side. For example, an edge from 170 to
            // -170 with the point at 175 becomes 170 to 190, giving dx 20.
            if (Math.abs(dx) > 180) {
                // Make sure relevant lng are on the same side of the 180° LNG line

                if (pointX > 0) {
                    while (lp1x < 0) {
                        lp1x += 360; // Keep adding until we're >= 0
                    }
                    while (vertexX < 0) {
                        vertexX += 360;
                    }
                } else {
                    while (lp1x > 0) {
                        lp1x -= 360; // Keep subtracting until we're <= 0
                    }
                    while (vertexX > 0) {
                        vertexX -= 360;
                    }
                }

                dx = vertexX - lp1x;
            }

            // An edge counts only if it spans the point's longitude, closed at the previous vertex
            // and open at the current one, so a vertex lying exactly on the ray is counted by only
            // one of its two edges.
            if ((
                    ( lp1x <= pointX
                      &&  vertexX > pointX
                    )
                ) || (
                    ( lp1x >= pointX
                      &&  vertexX < pointX
                    ) )
               ) {

                // dx cannot be zero here, since the edge strictly spans the point's longitude. The
                // edge's latitude at the point's longitude is found by linear interpolation, and
                // it counts as a crossing when it lies above the point.
                double slope = (vertex.getLatitude() - lastPoint.getLatitude()) / dx;
                double rightSide = (lastPoint.getLatitude() + ((pointX - lp1x) * slope));

                // Are we to the left (<=) or to the right (>) of the polygon?
                if (rightSide > pointY) {
                    intersectCount++;
                }
            }

            lastPoint = vertex;
        }

        // An odd count means inside: one crossing above the point gives true, and two give false.
        return (intersectCount % 2 != 0);
    }

    public static float metersToMiles(double meters) {
        // One mile is 1609.344 meters, so 1000 meters gives about 0.621 miles.
        return (float) (meters * 0.000621371);
    }
}
