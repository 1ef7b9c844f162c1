/*
 * Holds one process-wide set of remote config values parsed from a JSON string. applyConfig copies
 * the top-level keys, reads the fetch interval from _meta, overlays the values of the experiment
 * variants chosen for this device, then swaps the new map in. An experiment is filtered by
 * country, build type and last build-code digit, and its variant is picked by weight from a CRC32
 * of a stored device id plus experiment name and salt. The same device therefore keeps the same
 * variant while its id and the salt stay unchanged. The country code is resolved once and cached.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BillingController;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.SharedConfig;

public final class RemoteConfig {
    /**
     * Defaults to 86400 seconds, one day, from getInstance; applyConfig replaces it only with a
     * positive value.
     */
    public volatile long fetchIntervalSeconds;
    public volatile boolean loaded;
    /**
     * Replaced whole by applyConfig after it is fully built, so readers see either the old map or
     * the complete new one.
     */
    public volatile HashMap<String, Object> configValues;
    /**
     * Cached country code; once set, even to an empty string, it is never looked up again.
     */
    public volatile String country;
    public static volatile RemoteConfig instance;

    public static void logExperimentEvent(String name, String variant) {
        // Any failure, including analytics not being available, is logged and never thrown to the
        // caller.
        try {
            FirebaseAnalytics tracker = FirebaseHelper.getInstance().analytics;
            if (tracker == null) {
                return;
            }
            // Characters other than ASCII letters, digits and underscore become underscores, so
            // "new-feed v2" becomes "exp_new_feed_v2".
            String event = ("exp_" + name).replaceAll("[^A-Za-z0-9_]", "_");
            // property names are cut to 24 characters, values to 36
            if (event.length() > 24) {
                event = event.substring(0, 24);
            }
            tracker.setUserProperty(event, variant.length() > 36 ? variant.substring(0, 36) : variant);
        } catch (Throwable th) {
            FileLog.logError(th);
        }
    }

    /**
     * Double-checked locking over a volatile field: the fast path reads without locking, and the
     * instance is fully set up before being published.
     */
    public static RemoteConfig getInstance() {
        RemoteConfig localInstance = instance;
        if (localInstance == null) {
            synchronized (RemoteConfig.class) {
                localInstance = instance;
                if (localInstance == null) {
                    localInstance = new RemoteConfig();
                    localInstance.configValues = new HashMap<>();
                    localInstance.fetchIntervalSeconds = 86400L;
                    instance = localInstance;
                }
            }
        }
        return localInstance;
    }

    /**
     * A key that is absent yields a RemoteConfigValue built from null.
     */
    public final RemoteConfigValue getConfigValue(String key) {
        return new RemoteConfigValue(this.configValues.get(key));
    }

    public final boolean applyConfig(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            HashMap<String, Object> tmp = new HashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys starting with an underscore hold metadata and are never exposed as config
                // values.
                if (!key.startsWith("_")) {
                    tmp.put(key, obj.get(key));
                }
            }
            JSONObject meta = obj.optJSONObject("_meta");
            if (meta != null) {
                long interval = meta.optLong("fetchInterval", 86400L);
                if (interval > 0) {
                    this.fetchIntervalSeconds = interval;
                }
            }
            // Experiments run after the base keys are copied, so a chosen variant's values
            // override base values with the same key.
            applyExperiments(obj.optJSONObject("_experiments"), tmp);
            this.configValues = tmp;
            this.loaded = true;
            StringBuilder sb = new StringBuilder("applied ");
            sb.append(tmp.size());
            sb.append(" keys, fetchInterval=");
            sb.append(this.fetchIntervalSeconds);
            sb.append("s, country=");
            sb.append(getCountryCode());
            log(sb.toString());
            return true;
        } catch (Throwable e) {
            FileLog.logError(e);
            return false;
        }
    }

    public final void applyExperiments(JSONObject experiments, HashMap<String, Object> values) {
        if (experiments != null) {
            Iterator<String> names = experiments.keys();
            while (names.hasNext()) {
                String name = names.next();
                try {
                    JSONObject exp = experiments.getJSONObject(name);
                    JSONArray countries = exp.optJSONArray("countries");
                    // An absent or empty countries list places no country restriction; otherwise
                    // the cached country must equal one entry, ignoring case.
                    if (countries != null && countries.length() != 0) {
                        String countryCode = getCountryCode();
                        boolean countryMatch = false;
                        int index = 0;
                        while (true) {
                            if (index >= countries.length()) {
                                break;
                            } else if (!countryCode.equalsIgnoreCase(countries.optString(index))) {
                                index++;
                            } else {
                                countryMatch = true;
                                break;
                            }
                        }
                        if (!countryMatch) {
                            continue;
                        }
                    }
                    JSONArray buildTypes = exp.optJSONArray("buildTypes");
                    // An absent or empty buildTypes list places no build type restriction.
                    if (buildTypes != null && buildTypes.length() != 0) {
                        boolean buildTypeMatch = false;
                        int index = 0;
                        while (true) {
                            if (index >= buildTypes.length()) {
                                break;
                            }
                            String buildType = buildTypes.optString(index);
                            if (!TextUtils.isEmpty(buildType) && "hockey".contains(buildType)) {
                                buildTypeMatch = true;
                                break;
                            }
                            index++;
                        }
                        if (!buildTypeMatch) {
                            continue;
                        }
                    }
                    JSONArray buildCodes = exp.optJSONArray("buildCodes");
                    if (buildCodes != null && buildCodes.length() != 0) {
                        // Only the last decimal digit of the build code is compared; for example
                        // build code 4127 matches an entry of 7.
                        int buildCode = SharedConfig.getBuildVersion() % 10;
                        boolean buildCodeMatch = false;
                        int index = 0;
                        while (true) {
                            if (index >= buildCodes.length()) {
                                break;
                            } else if (buildCodes.optInt(index, -1) != buildCode) {
                                index++;
                            } else {
                                buildCodeMatch = true;
                                break;
                            }
                        }
                        if (!buildCodeMatch) {
                            continue;
                        }
                    }
                    JSONArray arms = exp.optJSONArray("variants");
                    if (arms != null && arms.length() != 0) {
                        // Negative weights count as zero; if all weights are zero, no variant is
                        // chosen and the experiment adds nothing.
                        int total = 0;
                        for (int i = 0; i < arms.length(); i++) {
                            total += Math.max(0, arms.getJSONObject(i).optInt("weight", 0));
                        }
                        if (total > 0) {
                            // stable per-device bucket, picked by cumulative weight
                            int bucket = (int) (bucketHash(name + ":" + exp.optString("salt", "")) % total);
                            int cumulative = 0;
                            JSONObject chosen = null;
                            // The first arm whose running weight total exceeds the bucket wins.
                            // Example: weights 30 and 70, bucket 45: after the first arm the total
                            // is 30 (45 is not below it), after the second 100, so the second arm
                            // is chosen.
                            for (int i2 = 0; i2 < arms.length(); i2++) {
                                JSONObject arm = arms.getJSONObject(i2);
                                cumulative += Math.max(0, arm.optInt("weight", 0));
                                if (bucket < cumulative) {
                                    chosen = arm;
                                    break;
                                }
                            }
                            boolean debugEnabled = BuildVars.debug;
                            if (chosen != null) {
                                JSONObject variantValues = chosen.optJSONObject("values");
                                if (variantValues != null) {
                                    Iterator<String> valueKeys = variantValues.keys();
                                    while (valueKeys.hasNext()) {
                                        String key = valueKeys.next();
                                        values.put(key, variantValues.get(key));
                                    }
                                }
                                log("experiment " + name + " bucket=" + bucket + "/" + total + " variant=" + chosen.optString("name", "?"));
                                // The chosen variant is also recorded as an analytics user
                                // property.
                                logExperimentEvent(name, chosen.optString("name", "?"));
                            }
                        }
                    }
                } catch (Throwable e) {
                    FileLog.logError(e);
                }
            }
        }
    }

    /**
     * The argument is already the experiment name joined with its salt; it is prefixed with the
     * device id before hashing.
     */
    public static long bucketHash(String salt) {
        CRC32 crc32 = new CRC32();
        StringBuilder sb = new StringBuilder();
        // The first call creates a random id and stores it, so every later hash on this install
        // uses the same id.
        String did = prefs().getString("deviceId", null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            prefs().edit().putString("deviceId", did).apply();
        }
        // getBytes uses the platform default charset.
        crc32.update(sb.append(did).append(":").append(salt).toString().getBytes());
        return crc32.getValue();
    }

    /**
     * A null argument removes the stored override, any other value replaces it under the same
     * fixed key.
     */
    public static void forceVariant(String experiment) {
        if (experiment == null) {
            prefs().edit().remove("forceVariant_replace_sponsored").apply();
        } else {
            prefs().edit().putString("forceVariant_replace_sponsored", experiment).apply();
        }
    }

    public static SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("plusremoteconfig", Context.MODE_PRIVATE);
    }

    public static void log(String msg) {
        if (BuildVars.debug) {
            FileLog.d("PlusConfig", msg);
        }
    }

    /**
     * Sources in order: the billing controller's country, the SIM country, the network country,
     * then the default locale; a failing lookup is ignored and the next source is tried.
     */
    public final String getCountryCode() {
        if (this.country != null) {
            return this.country;
        }
        String code = null;
        try {
            code = BillingController.getInstance().billingCountryCode;
        } catch (Throwable th) {
        }
        if (TextUtils.isEmpty(code)) {
            try {
                TelephonyManager tm = (TelephonyManager) ApplicationLoader.applicationContext.getSystemService("phone");
                if (tm != null) {
                    code = tm.getSimCountryIso();
                    if (TextUtils.isEmpty(code)) {
                        code = tm.getNetworkCountryIso();
                    }
                }
            } catch (Throwable th2) {
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // If every source is empty, an empty string is cached; any found code is upper-cased, so
        // SIM "de" becomes "DE".
        String str = code != null ? code : "";
        this.country = str.toUpperCase(Locale.US);
        return this.country;
    }
}
