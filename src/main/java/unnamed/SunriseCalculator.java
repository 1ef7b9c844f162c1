/*
 * Computes sunrise and sunset times in milliseconds for a position and moment, and gates
 * SurfaceTexture frame callbacks. The same three fields serve both methods: after
 * onTextureUpdated, sunrise holds the last texture timestamp and isPolar is cleared, so calling
 * the two methods in turn changes what the fields mean.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class SunriseCalculator {
    public static SunriseCalculator instance;
    public long sunset;
    public long sunrise;
    public boolean isPolar;

    public final void computeSunTimes(double latitude, double longitude, long timestamp) {
        // days is the time since a fixed reference instant, divided by 8.64E7, the number of
        // milliseconds in a day.
        float days = (timestamp - 946728000000L) / 8.64E7f;
        float meanAnomaly = 6.24006f + days * 0.01720197f;

        double c = 0.03341960161924362d * Math.sin(meanAnomaly) + meanAnomaly
                + 0.00034906598739326d * Math.sin(2 * meanAnomaly)
                + 5.236000106378924E-6d * Math.sin(3 * meanAnomaly) + 1.796593063d + 3.141592653589793d;

        double lngOffset = -longitude / 360.0;
        double jTransit = Math.round(days - 9.0E-4f - lngOffset) + 9.0E-4f + lngOffset
                + 0.0053d * Math.sin(meanAnomaly) + (-0.0069d * Math.sin(2 * c));
        double dec = Math.asin(0.3979486262630266d * Math.sin(c));
        // The latitude is converted from degrees to radians with the π/180 factor.
        double cosH = (-0.10452846616578243d - Math.sin(dec) * Math.sin(latitude * 0.01745329238474369d)) /
                (Math.cos(latitude * 0.01745329238474369d) * Math.cos(dec));

        // cosH of 1 or more means the hour angle has no solution. Both times become -1 and isPolar
        // is true.
        if (cosH >= 1) {
            isPolar = true;
            sunrise = -1;
            sunset = -1;
        } else if (cosH <= -1) {
            isPolar = false;
            sunrise = -1;
            sunset = -1;
        } else {
            double angle = 6.283185307179586d;

            // H is the hour angle as a fraction of a full turn (2π), so the times lie H days
            // either side of transit.
            double H = (float) (Math.acos(cosH) / angle);
            sunrise = Math.round((jTransit - H) * 8.64E7d) + 946728000000L;
            sunset = Math.round((jTransit + H) * 8.64E7d) + 946728000000L;

            // Here isPolar ends up true whenever the timestamp falls outside the open interval
            // from sunrise to sunset.
            if (sunrise < timestamp && sunset > timestamp) {
                isPolar = false;
            } else {
                isPolar = true;
            }
        }
    }

    public final void onTextureUpdated(SurfaceTexture texture, FrameCallback callback) {
        if (callback != null) {
            long now = texture.getTimestamp();
            // A null callback does nothing. Otherwise the call returns early while isPolar is
            // false and the distance between the texture timestamp (nanoseconds) and sunrise is
            // below sunset.
            if (!isPolar && Math.abs(now - sunrise) < sunset) {
                return; // Still within the valid time window
            }

            isPolar = false;
            sunrise = now;
            // The callback is run by posting a FrameTask of type 3 to the main handler rather than
            // being called on this thread.
            AdConfig.mainHandler.post(new FrameTask(callback, (byte) 3));
        }
    }
}
