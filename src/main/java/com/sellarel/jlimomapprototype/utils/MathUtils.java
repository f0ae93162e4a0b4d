package com.sellarel.jlimomapprototype.utils;

import com.sellarel.ws.obj.Ws_LatLng;

import java.util.List;

public class MathUtils {

    private MathUtils(){
    }

    // Moving average; the window length is forced to be odd and no longer than the input
    private static void smooth(double[] in, double[]out, int windowLen)
    {
        int len = in.length;

        if (len == 0)
            return;
        // A window longer than the input is cut to the input length.
        if (windowLen > len) {
            windowLen = len;
        }
        // An even window is made odd so it centres on i; when it already equals the input length
        // it shrinks instead of growing past the array.
        if (windowLen % 2 == 0) {
            if (windowLen == len) {
                windowLen -= 1;
            } else {
                windowLen += 1;
            }
        }

        int r = windowLen % 2;
        // Half-width on each side of the centre, e.g. windowLen 5 gives w 2.
        int w = (windowLen - r) / 2;

        // The first value is copied unchanged, so out must be at least as long as in.
        out[0] = in[0];
        for (int i = 1; i < len; i++) {
            double s = 0;
            int iBegin;
            int iEnd;
            int l;
            // Near the start the window shrinks symmetrically to [0, 2i], e.g. i 1 averages
            // in[0..2].
            if (i < w) {
                iBegin = 0;
                iEnd = 2 * i;
                l = iEnd + 1;
            } else if ((i + w) > (len - 1)) {
                // Near the end the window is mirrored to end at len-1, e.g. len 10 and i 8
                // averages in[7..9].
                iBegin = 2 * i - len + 1;
                iEnd = len - 1;
                l = iEnd - iBegin + 1;
            } else {
                l = windowLen;
                iBegin = i - w;
                iEnd = i + w;
            }
            for (int j = iBegin; j <= iEnd; j++) {
                s += in[j];
            }
            out[i] = s / l;
        }
    }

    // Shifts angles by 360 degrees so that neighbouring values do not jump across the 0/360 boundary
    private static void prepareInput(double[] x){
        // Works in place, so each comparison sees the already shifted previous value.
        for (int i = 0; i < x.length - 1 ; i++){
            if ((x[i] >= 0 && x[i] < 180) || x[i] < 0){
                if (Math.abs(x[i] - x[i + 1]) > 180){
                    x[i+1] = x[i + 1] - 360;
                }
            } else if (x[i] < 360 && x[i] > 180 && (x[i + 1] >= 0 && x[i + 1] < 180) && Math.abs(x[i] - x[i + 1]) > 180){
                // A run above 180 followed by a value below 180 is moved down by 360, e.g. 350
                // then 10 becomes -10 then 10.
                for (int j = i; j >= 0; j--){
                    x[j] = x[j] - 360;
                }
            }
        }
    }

    /**
     * Modifies in before smoothing, and the output may hold negative angles.
     */
    public static void smoothDegree2(double[] in, double[]out, int windowLen) {
        prepareInput(in);
        smooth(in, out, windowLen);
    }

    /**
     *
     * @param point the point to test
     * @param poly the polygon vertices
     * @return true if the point is in the polygon
     */
    public static boolean isPointInPolygon(Ws_LatLng point, List<Ws_LatLng> poly){
        int intersectCount = 0;
        // Only consecutive vertex pairs are tested, so the closing edge is counted only if the
        // last vertex repeats the first.
        int iterations = poly.size() - 1;
        for(int j=0; j< iterations ; j++){
            if (lineIntersect(point, poly.get(j), poly.get(j+1))) {
                intersectCount++;
            }
        }
        // Odd number means in polygon
        return (intersectCount % 2) == 1;
    }

    /**
     *
     * @param a the point
     * @param b vertext 1
     * @param c vertext 2
     * @return true if a ray from point a towards increasing longitude crosses the segment b-c
     */
    static boolean lineIntersect(Ws_LatLng a, Ws_LatLng b, Ws_LatLng c){
        double bLatitude = b.getLat(), cLatitude = c.getLat(), aY = a.getLat();
        double bLongitude = b.getLon(), cLongitude = c.getLon(), aX = a.getLon();

        // Segments entirely above, entirely below, or entirely at lower longitude than the point
        // cannot cross the ray.
        if(  (bLatitude > aY && cLatitude > aY ) || (bLatitude < aY
                && cLatitude < aY) || (bLongitude < aX && cLongitude < aX)){
            return false;
        }

        // A segment of constant longitude crosses the ray if it lies beyond the point. A
        // horizontal one gives zero slope, which makes x infinite or NaN.
        if (bLongitude == cLongitude) {
            return bLongitude > aX;
        }
        double m = (bLatitude - cLatitude) / (bLongitude - cLongitude);
        double bee = (-bLongitude * m) + bLatitude;
        double x = (aY - bee) / m;

        return x > aX;
    }

    public static double calculateDistance(double lon1, double lat1,
            double lon2, double lat2) {
        // Parameters are ordered longitude before latitude; the result is in metres, rounded to a
        // whole number.
        int r = 6367000; // radius of the earth in m

        // convert coordinates to radians
        double _lat1 = lat1 * (Math.PI / 180);
        double _lat2 = lat2 * (Math.PI / 180);
        double dLat = (lat2 - lat1) * (Math.PI / 180);
        double dLon = (lon2 - lon1) * (Math.PI / 180);

        // apply haversine formula
        double a = Math.pow(Math.sin(dLat / 2), 2.0) +
                Math.cos(_lat1) *
                Math.cos(_lat2) *
                Math.pow(Math.sin(dLon / 2), 2.0);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round(r * c);
    }

    // Coordinate of a quadratic Bezier curve at the given position (0..1)
    public static double getBezierCurvePoint(double x1, double x2, double x3, double position) {
        // Expanded form of (1-t)^2*x1 + 2t(1-t)*x2 + t^2*x3; position 0 gives x1 and 1 gives x3.
        return x1 + 2.0 * position * (x2 - x1) + position * position * (x1 - 2.0 * x2 + x3);
    }

    public enum PolylinePrecisionMultiplier {

        P_1E5(100000d),
        P_1E6(1000000d);

        private final double mult;

        PolylinePrecisionMultiplier(double mult) {
            this.mult = mult;
        }

        public double getMult() {
            return mult;
        }
    }

}
