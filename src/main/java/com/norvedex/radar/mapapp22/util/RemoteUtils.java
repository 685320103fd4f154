/*
 * Declares key names for remotely configured settings and builds one map of fallback values for
 * them. getDefaults creates the map on its first call and returns that same instance on every
 * later call, so a change any caller makes to it is seen by all later callers. The values are a
 * mix of String, Boolean and Integer, so whoever reads a key must cast to the type put here.
 */
package com.norvedex.radar.mapapp22.util;

import java.util.HashMap;

public class RemoteUtils {
    /**
     * Public key constants; many keys in the map below are written only as string literals and
     * have no constant here.
     */
    public static final String PRINEREL_APP_ID = "prinerel_app_id";
    public static final String NATIVE_ZONE_ID = "native_zone_id";
    public static final String INTERS_ID = "inters_id";
    public static final String APP_OPEN_START_ID = "app_open_start_id";
    public static final String APP_OPEN_RESUME_ID = "app_open_resume_id";
    public static final String APP_OPEN_RESUME_ENABLED = "app_open_resume_enabled";
    public static final String TUT_INTERS_ENABLED = "tut_inters_enabled";
    public static final String APP_OPEN_START_ENABLED = "app_open_start_enabled";
    public static final String MAIN_INTERS_ENABLED = "main_inters_enabled";
    public static final String MAIN_NATIVE_ENABLED = "main_native_enabled";
    public static final String GPS_TIME_INTERS_ENABLED = "gps_time_inters_enabled";
    public static final String GPS_TIME_NATIVE_ENABLED = "gps_time_native_enabled";
    public static final String SPEEDOMETER_INTERS_ENABLED = "speedometer_inters_enabled";
    public static final String SPEEDOMETER_NATIVE_ENABLED = "speedometer_native_enabled";
    public static final String LOCATION_FINDER_INTERS_ENABLED = "location_finder_inters_enabled";
    public static final String LOCATION_FINDER_NATIVE_ENABLED = "location_finder_native_enabled";
    public static final String OPEN_STREET_MAP_URL = "open_street_map_url";
    public static final String IP_LOCATION_URL = "ip_location_url";
    public static final String AFTER_ON_RESUME_COUNTER = "after_on_resume_counter";
    public static final String APP_OPEN_RESUME_FREQUENCY = "app_open_resume_frequency";
    public static final String SUBSCRIPTION_AFTER_NTH_INTERS = "subscription_after_nth_inters";
    public static final String INTERS_COUNTER_RESET_ENABLED = "INTERS_COUNTER_RESET_ENABLED";
    /**
     * Static and null until the first getDefaults call, so one map serves the whole process.
     */
    private static HashMap<String, Object> defaults;

    public static HashMap<String, Object> getDefaults() {
        // The puts run only while the field is still null; after that the method just returns the
        // existing map.
        if (defaults == null) {
            defaults = new HashMap<>();
            defaults.put(PRINEREL_APP_ID, "YOUR_PRINEREL_APP_ID");
            defaults.put(APP_OPEN_RESUME_ID, "YOUR_APP_OPEN_RESUME_ZONE_ID");
            defaults.put(APP_OPEN_START_ID, "YOUR_APP_OPEN_START_ZONE_ID");
            defaults.put(INTERS_ID, "YOUR_INTERS_ZONE_ID");
            defaults.put(NATIVE_ZONE_ID, "YOUR_NATIVE_ZONE_ID");
            defaults.put(APP_OPEN_START_ENABLED, true);
            defaults.put(TUT_INTERS_ENABLED, true);
            defaults.put(MAIN_INTERS_ENABLED, true);
            // Unlike the other enabled flags in this map, this one defaults to false.
            defaults.put(APP_OPEN_RESUME_ENABLED, false);
            defaults.put(MAIN_NATIVE_ENABLED, true);
            defaults.put(GPS_TIME_INTERS_ENABLED, true);
            defaults.put(GPS_TIME_NATIVE_ENABLED, true);
            defaults.put(SPEEDOMETER_INTERS_ENABLED, true);
            defaults.put(SPEEDOMETER_NATIVE_ENABLED, true);
            defaults.put(LOCATION_FINDER_INTERS_ENABLED, true);
            defaults.put(LOCATION_FINDER_NATIVE_ENABLED, true);
            defaults.put(OPEN_STREET_MAP_URL, "http://127.0.0.1:8089/tiles/");
            defaults.put(IP_LOCATION_URL, "http://127.0.0.1:8089/ip/");
            defaults.put(AFTER_ON_RESUME_COUNTER,false);

            // Keys from here on are bare literals, so any reader must repeat the exact same
            // spelling to find them.
            defaults.put("paywall_on_resume_enabled", true);
            defaults.put("paywall_on_resume_frequency", 1);

            // Integer literals are autoboxed, so these entries are stored as Integer objects.
            defaults.put("inters_frequency_key", 4);
            // Same string as APP_OPEN_RESUME_FREQUENCY, so a lookup by that constant finds this
            // Integer 2.
            defaults.put("app_open_resume_frequency", 2);
            // Same string as SUBSCRIPTION_AFTER_NTH_INTERS, so a lookup by that constant finds
            // this Integer 1.
            defaults.put("subscription_after_nth_inters", 1);
            defaults.put("total_inters_count", 8);
            // Written in upper case to match INTERS_COUNTER_RESET_ENABLED exactly; map keys are
            // case sensitive, so a lower-case lookup would miss this entry.
            defaults.put("INTERS_COUNTER_RESET_ENABLED", true);
            defaults.put("launcher_notif_enable", true);
            defaults.put("gps_saved_address_subscription_frequency", 2);
            defaults.put("notif_enable", true);
            defaults.put("notif_days", 1);
            defaults.put("notif_title", "Maps all-in-one\uD83D\uDDFA\uFE0F");
            defaults.put("notif_ticker", "Maps all-in-one\uD83D\uDDFA\uFE0F");
            defaults.put("notif_content", "All world\uD83C\uDF0E under your one click\uD83D\uDC46");
            defaults.put("rate_enable", true);
            defaults.put("min_rate_limit_to_go_store", 4);
            defaults.put("published", false);
            defaults.put("tutorial_without_native", false);

            defaults.put("subscription_home_start", true);
            defaults.put("subscription_save_location", true);
            defaults.put("subscription_toolbar", true);
            defaults.put("subscription_zoom_15", true);
            defaults.put("subscription_follow_locked", true);
            defaults.put("subscription_follow", true);
            defaults.put("subscription_after_inters", true);
        }
        return defaults;
    }
}
