/*
 * Night-mode trigger that decides whether night mode should be on, in one of two modes fixed by
 * the constructor used. Mode 0 follows the system power-save flag. Mode 1 estimates day or night
 * from sunrise and sunset at the last known location, and falls back to the clock hour when there
 * is no location. createIntentFilter names the broadcasts that should cause a recheck,
 * computeState returns 2 for night and 1 for day, and refresh asks the host to apply night mode.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class NightModeTrigger extends TriggerBase {

    /**
     * Receives the applyNightMode call in refresh.
     */
    public final BackAction host;

    /**
     * Holds a PowerManager in mode 0 and a TypedHolder in mode 1; computeState casts it by mode,
     * so the two must match.
     */
    public final Object source;
    /**
     * 0 selects power-save tracking and 1 selects sunrise/sunset tracking.
     */
    public final byte mode;

    public NightModeTrigger(BackAction host, Context context) {
        super(host);
        mode = 0;
        this.host = host;
        Context msgsHolder = context.getApplicationContext();
        Object powerService = msgsHolder.getSystemService(Context.POWER_SERVICE);
        source = (PowerManager) powerService;
    }



    /**
     * The holder must carry the Context in primary, the LocationManager in secondary and the
     * Stopwatch cache in tertiary, because computeState casts each slot that way.
     */
    public NightModeTrigger(BackAction host, TypedHolder provider) {
        super(host);
        mode = 1;
        this.host = host;
        source = provider;
    }

    @Override
    public final IntentFilter createIntentFilter() {
        // Mode 0 listens for power-save changes; mode 1 listens for clock and time zone changes
        // and for the per-minute TIME_TICK, so the twilight state is rechecked regularly.
        switch (mode) {
            case 0:
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return filter;
            default:
                IntentFilter filter2 = new IntentFilter();
                filter2.addAction("android.intent.action.TIME_SET");
                filter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                filter2.addAction("android.intent.action.TIME_TICK");
                return filter2;
        }
    }

    @Override
    public final int computeState() {
        byte mode = this.mode;
        // Both modes return 2 for night or power-save and 1 otherwise.
        int nightValue = 2;
        Object source = this.source;
        switch (mode) {
            case 0:
                PowerManager powerManager = (PowerManager) source;
                return !powerManager.isPowerSaveMode() ? 1 : nightValue;
            default:
                TypedHolder holder = (TypedHolder) source;
                // The stopwatch acts as a cache: running holds the last night flag, and
                // elapsedNanos holds the wall-clock millis until which that flag stays valid.
                Stopwatch stopwatch = (Stopwatch) holder.tertiary;
                LocationManager locationManager = (LocationManager) holder.secondary;
                long mNow = System.currentTimeMillis();
                boolean isNight;
                boolean isNightState;
                Location provider;
                // Cached state is reused until the next computed switch time.
                if (stopwatch.elapsedNanos > mNow) {
                    isNightState = stopwatch.running;
                } else {
                    Location bestLocation = null;
                    Context context = (Context) holder.primary;
                    // The network fix is read only when the permission check returns 0 and the
                    // provider is enabled; any exception is logged and counts as no fix.
                    if (PermissionUtils.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        Location coarseLocation = null;
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                coarseLocation = locationManager.getLastKnownLocation("network");
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                            coarseLocation = null;
                        }
                        provider = coarseLocation;
                    } else {
                        provider = null;
                    }
                    // The GPS fix follows the same rule with the fine-location permission and the
                    // gps provider.
                    if (PermissionUtils.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        Location fineLocation = null;
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                fineLocation = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                        }
                        bestLocation = fineLocation;
                    }
                    // The GPS fix replaces the network fix only when there is no network fix or
                    // the GPS fix is newer by getTime; for example, network at 1000 ms and GPS at
                    // 2000 ms picks GPS.
                    if (bestLocation != null && (provider == null || bestLocation.getTime() > provider.getTime())) {
                        provider = bestLocation;
                    }

                    if (provider != null) {
                        long currentTime = System.currentTimeMillis();
                        // Creates the shared SunriseCalculator on first use and stores it for
                        // later calls.
                        SunriseCalculator sunriseCalculator = SunriseCalculator.instance;
                        SunriseCalculator localSunriseCalculator;
                        if (sunriseCalculator == null) {
                            localSunriseCalculator = new SunriseCalculator();
                            SunriseCalculator.instance = localSunriseCalculator;
                            sunriseCalculator = localSunriseCalculator;
                        }
                        // Each computeSunTimes call overwrites the calculator's fields, so every
                        // read must follow the call it belongs to: isPolar, sunset and sunrise are
                        // read after the call at currentTime, and tomorrowSunrise after the call
                        // one day ahead.
                        sunriseCalculator.computeSunTimes(provider.getLatitude(),
                                provider.getLongitude(), currentTime - TimeUnit.DAYS.toMillis(1));
                        sunriseCalculator.computeSunTimes(provider.getLatitude(),
                                provider.getLongitude(), currentTime);
                        // The night flag is taken from the calculator's isPolar field as set by
                        // the call at currentTime.
                        isNight = sunriseCalculator.isPolar;
                        long yesterdaySunset = sunriseCalculator.sunset;
                        long yesterdaySunrise = sunriseCalculator.sunrise;
                        sunriseCalculator.computeSunTimes(provider.getLatitude(),
                                provider.getLongitude(), currentTime + TimeUnit.DAYS.toMillis(1));
                        long tomorrowSunrise = sunriseCalculator.sunrise;
                        long nextSunApproximation;
                        // If either time is -1, the next check is set 12 hours ahead; for example,
                        // currentTime 0 gives 43,200,000 ms.
                        if (yesterdaySunset != -1L && yesterdaySunrise != -1L) {
                            if (currentTime > yesterdaySunset) {
                                // After sunset the next switch is the next day's sunrise;
                                // between sunrise and sunset it is sunset; before sunrise it
                                // is sunrise.
                                nextSunApproximation = 0 + tomorrowSunrise;
                            } else if (currentTime > yesterdaySunrise) {
                                nextSunApproximation = 0 + yesterdaySunset;
                            } else {
                                nextSunApproximation = 0 + yesterdaySunrise;
                            }
                            // One minute is added so the recheck falls after the event; for
                            // example, a sunset at 1,000,000 ms gives a valid-until of 1,060,000
                            // ms.
                            nextSunApproximation += 60000L;
                        } else {
                            nextSunApproximation = currentTime + TimeUnit.HOURS.toMillis(12L);
                        }
                        // Only the location path writes the cache, so without a location every
                        // call recomputes from the hour.
                        stopwatch.running = isNight;
                        stopwatch.elapsedNanos = nextSunApproximation;
                    } else {
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        // Without a location, night runs from 22:00 through 05:59 local time: hour
                        // 5 is night, hour 6 is day and hour 22 is night.
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                         isNight = hour < 6 || hour >= 22;
                    }
                    isNightState = isNight;
                }
                return !isNightState ? 1 : nightValue;
        }
    }

    @Override
    public final void refresh() {
        byte mode = this.mode;
        BackAction host = this.host;
        switch (mode) {
            case 0:
                host.applyNightMode(true, true);
                return;
            default:
                host.applyNightMode(true, true);
                return;
        }
    }
}
