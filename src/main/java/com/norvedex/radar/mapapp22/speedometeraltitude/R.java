package com.norvedex.radar.mapapp22.speedometeraltitude;

public final class R {
    private R() { }

    public static final class color {
        private color() { }

        public static int speedometer_colorIndicator = 2131100637;
        public static int speedometer_colorWhite = 2131100639;
        public static int speedometer_colorWhiteTR = 2131100640;
        public static int speedometer_colorSilver = 2131100638;
        public static int lfm_module_button_color_1 = 2131099885;
        public static int lfm_module_button_color_2 = 2131099886;
    }

    public static final class drawable {
        private drawable() { }

        public static int btn_location_cancel = 2131231054;
        public static int btn_location_save = 2131231055;
        public static int chevron_detail = 2131231068;
        public static int line_row = 2131231550;
        public static int line_seperator = 2131231551;
        public static int mym_speedometer_bg_altimeter = 2131231779;
        public static int mym_speedometer_bg_rounded_speed = 2131231780;
        public static int mym_speedometer_bg_rounded_speed_selected = 2131231781;
        public static int mym_speedometer_bg_selected = 2131231782;
        public static int mym_speedometer_indicator_altimeter = 2131231783;
        public static int mym_speedometer_speed1 = 2131231784;
        public static int mym_speedometer_speed2 = 2131231785;
        public static int mym_speedometer_speed3 = 2131231786;
        public static int mym_speedometer_speed4 = 2131231787;

        public static int box_adress = 2131231042;
        public static int box_adress_expand = 2131231043;
        public static int box_adress_recorded = 2131231044;

        public static int bg_altitude = 2131231023;
        public static int box_altitude = 2131231045;
        public static int box_gps = 2131231046;
        public static int indcator_altitude = 2131231512;

        public static int ic_arrow_back = 2131231403;
        public static int ic_menu = 2131231463;
        public static int ic_share = 2131231490;
        public static int ic_location_finder = 2131231447;
        public static int ic_location_tracking = 2131231448;
        public static int ic_maps = 2131231455;
        public static int ic_speedometer = 2131231491;
        public static int ic_settings = 2131231489;

        public static int bg_speedometer = 2131231034;
        public static int bg_speedometer_65 = 2131231038;
        public static int bg_speedometer_26 = 2131231036;
        public static int bg_speedometer_260 = 2131231037;
        public static int bg_speedometer_130 = 2131231035;

        public static int ic_walk_active = 2131231497;
        public static int ic_car_active = 2131231418;
        public static int ic_bicycle_active = 2131231411;
        public static int ic_motorcycle_active = 2131231468;
        public static int ic_map_view = 2131231453;
        public static int ic_map_apps = 2131231452;
        public static int ic_app_area = 2131231402;
        public static int ic_address_maps = 2131231398;
        public static int ic_address_pin = 2131231399;
        public static int ic_address_save = 2131231400;
        public static int ic_gps_coordinates = 2131231438;
        public static int ic_gps_date = 2131231439;
        public static int ic_gps_location = 2131231440;
        public static int ic_gps_time = 2131231441;

        public static int rv_bg_speedometer = 2131231847;
        public static int btn_map_apps = 2131231056;

        public static int btn_address_map = 2131231047;
        public static int btn_address_save = 2131231048;
        public static int btn_maps = 2131231057;
        public static int btn_speedometer = 2131231063;
        public static int btn_sub_menu = 2131231064;
        public static int btn_app = 2131231049;

        public static int bg_main = 2131231027;
        public static int popup_line = 2131231823;
        public static int ic_exit = 2131231431;
        public static int ic_notifications = 2131231474;
        public static int ic_licenses = 2131231445;
        public static int bg_exit_popup = 2131231025;
        public static int bg_location_popup = 2131231026;

        public static int ic_rate = 2131231485;
        public static int ic_premium = 2131231484;
        public static int ic_navigation = 2131231473;
        public static int ic_subscription_management = 2131231492;
        public static int ic_offline_maps = 2131231476;
        public static int ic_online_maps = 2131231478;
        public static int ic_offline_topographic = 2131231477;

        public static int ic_ad = 2131231395;
        public static int ic_ad_gdpr = 2131231396;

        public static int ic_copy = 2131231424;
        public static int ic_delete = 2131231426;
    }

    public static final class id {
        private id() { }

        public static int altimeterBG = 2131362075;
        public static int altimeterIndicator = 2131362076;
        public static int altitudeProgress = 2131362077;
        public static int txtAltitude = 2131363313;
        public static int btnShareAlt = 2131362179;
        public static int divider = 2131362320;
        public static int mRoot = 2131362566;
        public static int root = 2131363028;
        public static int top_container = 2131363271;
        public static int bottom_container = 2131362165;
        public static int back = 2131362144;
        public static int gps_status_layout = 2131362423;
        public static int item_text = 2131362497;
        public static int linearLayout = 2131362544;
        public static int open_gps_button = 2131362895;
        public static int recyclerSpeedLimit = 2131362998;
        public static int speedoMeter = 2131363111;
        public static int title_textview = 2131363261;
    }

    public static final class layout {
        private layout() { }

        public static int spd_activity_speedometer_altitude = 2131558761;
        public static int activity_speedometer_altitude = 2131558437;
        public static int spd_gps_status_layout = 2131558762;
        public static int spd_item_speed = 2131558763;
    }

    public static final class string {
        private string() { }

        public static int spd_name = 2132017967;
        public static int spd_car = 2132017961;
        public static int spd_bicycle = 2132017960;
        public static int spd_motocycle = 2132017966;
        public static int spd_walk = 2132017973;
        public static int spd_gps_is_not_enabled = 2132017962;
        public static int spd_gps_message = 2132017963;
        public static int spd_gps_on = 2132017964;
        public static int spd_open_gps = 2132017970;
        public static int spd_loc_error_msg = 2132017965;
        public static int spd_yes = 2132017974;
        public static int spd_no = 2132017968;
        public static int spd_only_altitude_name = 2132017969;
        public static int spd_share_your_altitude = 2132017972;
        public static int spd_share_body = 2132017971;
    }

    public static final class style {
        private style() { }

        public static int SpeedoMeterTheme = 2132083207;
        public static int SpeedoMeterTheme_NoActionBar = 2132083208;
    }
}
