/*
 * Holds the program's fixed string values, plus one pattern and one integer, grouped into static
 * nested classes by subject such as ads, notifications, tutorial, buttons and subscriptions.
 * Nothing here runs or changes at run time. Every field is public static final, so the String and
 * int values are compile-time constants that Java copies into each class that reads them, and a
 * changed value only takes effect in classes recompiled afterwards. Several groups reuse the same
 * string values or the same field names, so code must qualify each field with its enclosing class.
 */
package com.norvedex.radar.mapapp22.core;

public class Consts {
    public static final String TAG = "MYM";

    /**
     * Matches the lowercase 8-4-4-4-12 hex form of a UUID. The version digit (first of the third
     * group) must be 1 to 5, and the variant digit (first of the fourth group) must be 8, 9, a or
     * b. For example, 123e4567-e89b-12d3-a456-426614174000 fits, but the same text in uppercase
     * does not. The pattern has no anchors, so String.matches tests the whole input, while
     * Matcher.find also accepts a UUID inside longer text.
     */
    public static final String UUID_REGEX = "[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}";

    public static final String USE_WITHOUT_INTERNET = "USE_WITHOUT_INTERNET";

    public static final int RC_KEY_SIZE = 2;

    // Common parameters
    public static class CommonParam {

        // Parameter to enable/disable tutorial
        public static final String TUTORIAL_ENABLED = "tutorial_enabled";
    }

    /**
     * Most values join an ad format prefix (banner, native, inters, native_banner, app_open_ad)
     * with a screen or moment suffix such as main, lib, tut, start, resume or exit; REWARDED alone
     * has no suffix.
     */
    public static class AdTag {
        public static final String BANNER_LIB = "banner_lib";

        public static final String NATIVE_LIB = "native_lib";

        public static final String INTERS_LIB = "inters_lib";

        // Rewarded ad location
        public static final String REWARDED = "rewarded";

        public static final String NATIVE_EXIT = "native_exit";

        public static final String BANNER_MAIN = "banner_main";

        public static final String NATIVE_MAIN = "native_main";

        public static final String INTERS_MAIN = "inters_main";

        public static final String INTERS_START = "inters_start";

        // Native banner ad location
        public static final String NATIVE_BANNER_MAIN = "native_banner_main";

        // Native banner ad location
        public static final String NATIVE_BANNER_LIB = "native_banner_lib";

        public static final String APP_OPEN_AD_START = "app_open_ad_start";

        public static final String APP_OPEN_AD_RESUME = "app_open_ad_resume";

        public static final String APP_OPEN_AD_TUT = "app_open_ad_tut";

        public static final String NATIVE_TUT = "native_tut";

        public static final String INTERS_TUT = "inters_tut";

        public static final String BANNER_TUT = "banner_tut";

    }


    // Native advertising parameters
    public static class NativeParam {
        // Parameter to control the size of the native ad
        public static final String NATIVE_SIZE = "native_size";
    }


    public static class GoogleConsentParam {
        /**
         * Marked deprecated, so the compiler warns at every use, but the field still exists and
         * keeps its value.
         */
        @Deprecated
        public static final String ASK_GOOGLE_CONSENT = "ask_google_consent";
    }

    public static class PopupRate {
        public static final String MIN_RATE_LIMIT_TO_GO_STORE = "min_rate_limit_to_go_store";
        /**
         * Same field name as LauncherNotification.DEFAULT_ENABLE_KEY but a different value, so
         * each must be written with its class whenever both are in reach.
         */
        public static final String DEFAULT_ENABLE_KEY = "rate_enable";
    }

    public static class LauncherNotification {
        public static final String DEFAULT_ENABLE_KEY = "launcher_notif_enable";

    }

    public static class PeriodicNotification {
        public static final String DEFAULT_ENABLE_KEY = "notif_enable";
        public static final String DEFAULT_REPEAT_KEY = "notif_repeat";
        public static final String DEFAULT_TITLE_KEY = "notif_title";
        public static final String DEFAULT_CONTENT_KEY = "notif_content";
        public static final String DEFAULT_TICKER_KEY = "notif_ticker";

        public static final String DEFAULT_MINS_KEY = "notif_mins";
        public static final String DEFAULT_DAYS_KEY = "notif_days";

    }

    public static class NotificationType {
        public static final String CLOSED = "closed";
        public static final String LAUNCHER = "launcher";
        public static final String PERIODIC = "periodic";
        public static final String STATIC = "static";
    }

    public static class IntentClickParam {
        public static final String NOTIFICATION_CLICKED = "notification_clicked";
        public static final String PERIODIC_NOTIFICATION_SUFFIX = "perinotif_suffix";
        public static final String NOTIFICATION_TYPE = "notification_type";
        public static final String STATIC_NOTIFICATION_CLICKED = "static_clicked";

        /**
         * Shares its simple name with the top-level Consts.StartParam, which holds different
         * fields, so a reference must name the outer class, as in
         * Consts.IntentClickParam.StartParam versus Consts.StartParam.
         */
        public static class StartParam {
            public static final String START_OPEN_AD = "start_openad";
            public static final String START_TUTOR = "start_tutor";
            public static final String START_MENU = "start_menu";
        }
    }

    /**
     * Values of several kinds share one class: shapes, colours, corner positions and border or
     * fill styles. No field marks which kind a value belongs to.
     */
    public static class ButtonParam {
        public static final String ROUNDED = "rounded";
        public static final String OVAL = "oval";
        public static final String SQUARE = "square";
        public static final String GREEN = "green";
        public static final String PURPLE = "purple";
        public static final String BLUE = "blue";
        public static final String BOTTOM_LEFT = "bottom_left";
        public static final String BOTTOM_RIGHT = "bottom_right";
        public static final String BLACK= "black";
        public static final String GREY= "grey";
        public static final String LIGHT_GRAY= "light_gray";
        public static final String WHITE= "white";
        public static final String SILVER= "silver";
        public static final String TOP_LEFT = "top_left";
        public static final String TOP_RIGHT = "top_right";
        public static final String BORDERED = "bordered";
        public static final String BORDERLESS = "borderless";
        public static final String SAPPHIRE = "sapphire";
        public static final String SOLID = "solid";
    }

    public static class MainParam {
        public static final String EXIT_WITHOUT_DIALOG = "exit_without_dialog";
    }

    public static class TutorialParam {
        public static final String TUTORIAL_AFTER_PAYWALL = "tutorial_after_paywall";
        public static final String TUTORIAL_FREQUENCY = "tutorial_frequency";
        /**
         * These three frequency strings equal SHOW_ALWAYS, SHOW_ONCE and SHOW_DAILY in
         * MenuOnboardingParam, so a test like "once".equals(x) cannot tell the two groups apart.
         * TUTORIAL_NONE has no counterpart there.
         */
        public static final String TUTORIAL_ONCE = "once";
        public static final String TUTORIAL_ALWAYS = "always";
        public static final String TUTORIAL_DAILY = "daily";
        public static final String TUTORIAL_LAST = "tutorial_last";
        public static final String TUTORIAL_NONE = "none";

        public static final String TUTORIAL_WITHOUT_NATIVE = "tutorial_without_native";

        public static final String TUTORIAL_PAGES_NO_AD = "tutorial_pages_no_ad";

        public static final String TUTORIAL_PAGES_NO_SHOW = "tutorial_pages_no_show";

        public static final String TUTORIAL_PAGE_COUNT = "tutorial_page_count";

        // Tutorial button parameters
        public static final String BUTTON_APPEARANCE = "tutorial_button_appearance";
        public static final String BUTTON_COLOR = "tutorial_button_color";
        public static final String BUTTON_CORNER = "tutorial_button_corner";
        public static final String BUTTON_LOCATION = "tutorial_button_location";

        public static final String TUTORIAL_NATIVE = "tutorial_native";
        public static final String TUTORIAL_NATIVE_ENABLED = "tutorial_native_enabled";
    }
    public static class MenuOnboardingParam {
        public static final String SHOW_FREQUENCY_PARAM = "menu_onboarding_frequency";
        public static final String SHOW_ALWAYS = "always";
        public static final String SHOW_ONCE = "once";
        public static final String SHOW_DAILY = "daily";
    }

    public static class StartParam {
        public static final String S1_TIMEOUT = "s1_timeout";
        public static final String S2_TIMEOUT = "s2_timeout";

    }

    public static class SubscriptionDialog {
        public static final String ORGANIC_BUTTON_TEXT = "organic_button_text";
        public static final String ORGANIC_BUTTON_TEXT_DISCOUNT = "organic_button_text_discount";
        public static final String PAID_BUTTON_TEXT = "paid_button_text";
        public static final String PAID_BUTTON_TEXT_DISCOUNT = "paid_button_text_discount";
        public static final String PAID_CLOSE_DELAY_TIME = "paid_close_delay_time";
        public static final String SHOW_DISCOUNT_SUBSCRIPTION = "show_discount_subscription";
        public static final String SHOW_PRICE_FOR_PAID_USER = "show_price_for_paid_user";
        public static final String SUBS_DIALOG_DESIGN = "subs_dialog_design";
    }

    /**
     * Shares its simple name with android.app.Notification, so a file importing both must write
     * one of them fully qualified, for example Consts.Notification.
     */
    public static class Notification {
        public static final String NOTIF_PERMISSION = "notif_permission";
        public static final String PERMISSION_INTRO = "intro";
        public static final String PERMISSION_BEFORE_TUT = "before_tut";
        public static final String PERMISSION_AFTER_TUT = "after_tut";
        public static final String PERMISSION_MAIN = "main";
    }

    public static final String DEFAULT_UPDATE_PUBLISHED_KEY = "published";
}
