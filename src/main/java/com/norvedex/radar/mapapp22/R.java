package com.norvedex.radar.mapapp22;

public final class R {

    public static final class anim {
        public static int app_slide_in_left = 2130771980;
        public static int app_slide_in_right = 2130771981;
        public static int app_slide_out_left = 2130771982;
        public static int app_slide_out_right = 2130771983;

        private anim() {
        }
    }

    public static final class attr {
        public static int menu_icon = 2130969591;
        public static int menu_title = 2130969592;

        private attr() {
        }
    }

    public static final class color {
        public static int bg_splash = 2131099746;
        public static int black = 2131099747;
        public static int colorOnPrimary = 2131099770;
        public static int colorOnSecondary = 2131099771;
        public static int colorPrimary = 2131099772;
        public static int common_button_color_1 = 2131099778;
        public static int common_button_color_2 = 2131099779;
        public static int divider_color = 2131099869;
        public static int exit_dialog_no = 2131099872;
        public static int gps_time_bg_card = 2131099875;
        public static int gps_time_dialog_color_1 = 2131099876;
        public static int gps_time_dialog_color_2 = 2131099877;
        public static int ic_app_background = 2131099880;
        public static int lfm_module_button_color_1 = 2131099885;
        public static int lfm_module_button_color_2 = 2131099886;
        public static int nativeBg = 2131100607;
        public static int nativeBgDark = 2131100608;
        public static int navigation_bar_color = 2131100610;
        public static int onboarding_bg_color_1 = 2131100614;
        public static int onboarding_bg_color_2 = 2131100615;
        public static int our_apps_download = 2131100617;
        public static int polygonBorderColor = 2131100618;
        public static int polygonColor = 2131100619;
        public static int rate_no_button = 2131100630;
        public static int splash_loading_color = 2131100641;
        public static int start_loading_bg_color = 2131100642;
        public static int status_bar_color = 2131100643;
        public static int subs_continue_button_color = 2131100645;
        public static int text_apps = 2131100654;
        public static int text_desc = 2131100655;
        public static int text_secondary = 2131100656;
        public static int tut_bg_next_color = 2131100713;
        public static int tut_text_1_color = 2131100714;
        public static int tut_text_2_color = 2131100715;
        public static int tut_text_3_color = 2131100716;
        public static int tutorial_button_color = 2131100729;
        public static int white = 2131100733;
        public static int white1 = 2131100734;

        private color() {
        }
    }

    public static final class dimen {
        public static int corner_radius = 2131165331;
        public static int popup_rate_button_corner_radius = 2131166062;
        public static int viewpager_current_item_horizontal_margin = 2131166086;
        public static int viewpager_next_item_visible = 2131166087;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int appicon_splash = 2131230922;
        public static int badge_best_price = 2131231009;
        public static int badge_popular = 2131231010;
        public static int best_deal_bg = 2131231021;
        public static int bg = 2131231022;
        public static int bg_apps = 2131231024;
        public static int bg_exit_popup = 2131231025;
        public static int bg_main = 2131231027;
        public static int bg_menu_button = 2131231028;
        public static int bg_offlinemap_download = 2131231029;
        public static int bg_onboarding = 2131231030;
        public static int bg_onboarding_bottom = 2131231031;
        public static int bg_paywall = 2131231032;
        public static int bg_rate_popup = 2131231033;
        public static int bg_splash = 2131231039;
        public static int bg_store_popup = 2131231040;
        public static int box_adress_expand = 2131231043;
        public static int btn_map_apps = 2131231056;
        public static int btn_maps = 2131231057;
        public static int btn_sub_menu = 2131231064;
        public static int chevron_detail = 2131231068;
        public static int consent_custom_button = 2131231091;
        public static int design_app_open_img = 2131231093;
        public static int design_redirect_store_img = 2131231128;
        public static int dialog_maps_btn_yes = 2131231132;
        public static int dialog_maps_ic_close_dialog = 2131231133;
        public static int dialog_maps_ic_open_app = 2131231134;
        public static int dialog_maps_ic_play_store = 2131231135;
        public static int dialog_maps_ic_rate = 2131231136;
        public static int dialog_maps_ic_star_active = 2131231137;
        public static int dialog_maps_ic_star_passive = 2131231138;
        public static int downloaded_location_bg = 2131231140;
        public static int downloaded_location_dialog_bg = 2131231141;
        public static int ic_ad_gdpr = 2131231396;
        public static int ic_address_maps = 2131231398;
        public static int ic_address_pin = 2131231399;
        public static int ic_address_save = 2131231400;
        public static int ic_alpine = 2131231401;
        public static int ic_arrow_back = 2131231403;
        public static int ic_avenza = 2131231406;
        public static int ic_back_dark_result = 2131231407;
        public static int ic_backcountry = 2131231408;
        public static int ic_check = 2131231419;
        public static int ic_close = 2131231423;
        public static int ic_copy = 2131231424;
        public static int ic_crown = 2131231425;
        public static int ic_delete = 2131231426;
        public static int ic_download = 2131231427;
        public static int ic_downloaded_delete = 2131231428;
        public static int ic_downloaded_location = 2131231429;
        public static int ic_downloaded_maps = 2131231430;
        public static int ic_exit = 2131231431;
        public static int ic_gaia = 2131231434;
        public static int ic_google_maps = 2131231435;
        public static int ic_google_maps_go = 2131231436;
        public static int ic_google_streets = 2131231437;
        public static int ic_gps_coordinates = 2131231438;
        public static int ic_gps_date = 2131231439;
        public static int ic_gps_location = 2131231440;
        public static int ic_gps_time = 2131231441;
        public static int ic_guru = 2131231442;
        public static int ic_here_maps = 2131231443;
        public static int ic_licenses = 2131231445;
        public static int ic_location = 2131231446;
        public static int ic_location_finder = 2131231447;
        public static int ic_location_tracking = 2131231448;
        public static int ic_map_apps = 2131231452;
        public static int ic_map_view = 2131231453;
        public static int ic_mapfactor = 2131231454;
        public static int ic_maps = 2131231455;
        public static int ic_maps_hyprid = 2131231456;
        public static int ic_maps_me = 2131231457;
        public static int ic_maps_offline = 2131231458;
        public static int ic_maps_online = 2131231459;
        public static int ic_maps_satellite = 2131231460;
        public static int ic_maps_terrain = 2131231461;
        public static int ic_memory_map = 2131231462;
        public static int ic_navigation = 2131231473;
        public static int ic_notifications = 2131231474;
        public static int ic_offline_map_navigator = 2131231475;
        public static int ic_offline_topographic = 2131231477;
        public static int ic_osmand = 2131231480;
        public static int ic_our_apps = 2131231481;
        public static int ic_our_apps_downloaded = 2131231482;
        public static int ic_petal = 2131231483;
        public static int ic_premium = 2131231484;
        public static int ic_rate = 2131231485;
        public static int ic_relief = 2131231486;
        public static int ic_search = 2131231487;
        public static int ic_settings = 2131231489;
        public static int ic_share = 2131231490;
        public static int ic_speedometer = 2131231491;
        public static int ic_subscription_management = 2131231492;
        public static int ic_sygic = 2131231493;
        public static int ic_topo_gps = 2131231494;
        public static int ic_true_world = 2131231495;
        public static int ic_us_topo = 2131231496;
        public static int ic_waze = 2131231498;
        public static int ic_world = 2131231499;
        public static int ic_world_topo = 2131231500;
        public static int ic_yandex = 2131231501;
        public static int ic_zoomin = 2131231502;
        public static int ic_zoomout = 2131231503;
        public static int img_onb1 = 2131231509;
        public static int img_onb2 = 2131231510;
        public static int img_onb3 = 2131231511;
        public static int ln_ic_alarm = 2131231552;
        public static int ln_ic_calendar = 2131231553;
        public static int ln_ic_call = 2131231554;
        public static int ln_ic_location = 2131231557;
        public static int ln_ic_map = 2131231558;
        public static int ln_ic_speedometer = 2131231560;
        public static int native_90_btn_bg = 2131231788;
        public static int native_border = 2131231789;
        public static int no_downloaded_map = 2131231793;
        public static int notif_icon = 2131231794;
        public static int offer_dialog_image = 2131231808;
        public static int offer_price_bg2 = 2131231809;
        public static int onb_4_assets_new = 2131231812;
        public static int paywall_selected = 2131231819;
        public static int paywall_unselected = 2131231820;
        public static int place_marker_1 = 2131231822;
        public static int premium_bg_blue_img = 2131231825;
        public static int searchbarclose = 2131231848;
        public static int serach_bar_bg = 2131231850;
        public static int switch_thumb = 2131231858;
        public static int switch_track = 2131231859;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_appsFragment_to_settingsFragment = 2131361958;
        public static int action_dest_settings_fragment_to_subMenuFragment = 2131361968;
        public static int action_homeFragment_to_dest_settings_fragment = 2131361970;
        public static int action_homeFragment_to_mapOnlineFragment = 2131361971;
        public static int action_homeFragment_to_subMenuFragment = 2131361972;
        public static int action_subMenuFragment_to_dest_apps_fragment = 2131361983;
        public static int action_subMenuFragment_to_dest_map_online_fragment = 2131361984;
        public static int action_subMenuFragment_to_offlineMapFragment = 2131361985;
        public static int action_subMenuFragment_to_settingsFragment = 2131361986;
        public static int ad_app_icon = 2131361991;
        public static int ad_attribution = 2131361992;
        public static int ad_back = 2131361993;
        public static int ad_body = 2131361994;
        public static int ad_call_to_action = 2131361995;
        public static int ad_headline = 2131362002;
        public static int ad_privacy_icon = 2131362007;
        public static int appsFragment = 2131362132;
        public static int bg_image = 2131362160;
        public static int bottom_container = 2131362165;
        public static int btnNavigationMaps = 2131362177;
        public static int btnOfflineMaps = 2131362178;
        public static int btn_download = 2131362181;
        public static int btn_downloaded = 2131362182;
        public static int btn_locate = 2131362183;
        public static int btn_zoomin = 2131362184;
        public static int btn_zoomout = 2131362185;
        public static int button = 2131362191;
        public static int button_wrapper = 2131362200;
        public static int delete = 2131362285;
        public static int description_layout = 2131362290;
        public static int dialog_exit_cancel = 2131362301;
        public static int dialog_exit_main_icon = 2131362302;
        public static int dialog_exit_no = 2131362303;
        public static int dialog_exit_text = 2131362304;
        public static int dialog_exit_yes = 2131362305;
        public static int dialog_open_app_cancel = 2131362307;
        public static int dialog_open_app_main_icon = 2131362308;
        public static int dialog_open_app_text = 2131362309;
        public static int dialog_open_app_yes = 2131362310;
        public static int dmb_close = 2131362321;
        public static int dots = 2131362323;
        public static int download_message_box = 2131362324;
        public static int guideline = 2131362434;
        public static int homeFragment = 2131362447;
        public static int imageView2 = 2131362467;
        public static int imageView3 = 2131362468;
        public static int imageView4 = 2131362469;
        public static int imageView5 = 2131362470;
        public static int imageview_menu = 2131362474;
        public static int ivApp = 2131362499;
        public static int ivDiamond = 2131362500;
        public static int layoutGdpr = 2131362505;
        public static int layoutLicenses = 2131362506;
        public static int layoutNotifications = 2131362507;
        public static int layoutRate = 2131362508;
        public static int layoutRoot = 2131362509;
        public static int layoutShare = 2131362510;
        public static int layoutSubscriptionManagement = 2131362511;
        public static int layout_location_tracking = 2131362512;
        public static int layout_map = 2131362513;
        public static int layout_map_apps = 2131362514;
        public static int layout_our_apps = 2131362515;
        public static int layout_polygon_manage = 2131362516;
        public static int layout_speedometer = 2131362517;
        public static int left_guideline = 2131362521;
        public static int linearLayout2 = 2131362545;
        public static int linearLayout4 = 2131362547;
        public static int linear_progress_indicator = 2131362550;
        public static int location_name = 2131362559;
        public static int locations = 2131362560;
        public static int main_navigation = 2131362567;
        public static int map = 2131362569;
        public static int mapOnlineFragment = 2131362571;
        public static int nav_host_fragment = 2131362848;
        public static int no_map_error = 2131362874;
        public static int notifications = 2131362881;
        public static int offlineMapFragment = 2131362885;
        public static int premium_dialog_background = 2131362959;
        public static int premium_dialog_close = 2131362961;
        public static int premium_dialog_comment = 2131362962;
        public static int premium_dialog_description = 2131362963;
        public static int premium_dialog_features = 2131362964;
        public static int premium_dialog_google = 2131362965;
        public static int premium_dialog_menu_wrapper = 2131362967;
        public static int premium_dialog_send = 2131362968;
        public static int premium_dialog_subtitle = 2131362969;
        public static int premium_dialog_subtitle_wrapper = 2131362970;
        public static int premium_dialog_title = 2131362971;
        public static int premium_dialog_try_premium = 2131362972;
        public static int price_container = 2131362974;
        public static int rate_dialog = 2131362989;
        public static int rate_img = 2131362990;
        public static int rate_no = 2131362991;
        public static int rate_stars = 2131362992;
        public static int rate_title = 2131362993;
        public static int rate_yes = 2131362994;
        public static int right_guideline = 2131363020;
        public static int root = 2131363028;
        public static int rvApps = 2131363032;
        public static int rv_locations = 2131363034;
        public static int search_bar = 2131363068;
        public static int settingsFragment = 2131363085;
        public static int start_app_icon = 2131363135;
        public static int start_app_name = 2131363136;
        public static int start_background_image = 2131363137;
        public static int start_bottom_image = 2131363138;
        public static int start_linear_progress_indicator = 2131363140;
        public static int start_loading_layout = 2131363141;
        public static int start_loading_text = 2131363143;
        public static int subMenuFragment = 2131363151;
        public static int subs_dialog_auto_renewable = 2131363163;
        public static int subs_dialog_background = 2131363164;
        public static int subs_dialog_close = 2131363167;
        public static int subs_dialog_comment_pager = 2131363168;
        public static int subs_dialog_continue = 2131363169;
        public static int subs_dialog_diamond_image = 2131363170;
        public static int subs_dialog_discount_price = 2131363171;
        public static int subs_dialog_discount_rate = 2131363172;
        public static int subs_dialog_features = 2131363173;
        public static int subs_dialog_image = 2131363174;
        public static int subs_dialog_image_container = 2131363175;
        public static int subs_dialog_pager_dots = 2131363176;
        public static int subs_dialog_period = 2131363177;
        public static int subs_dialog_period_ = 2131363178;
        public static int subs_dialog_period_description = 2131363179;
        public static int subs_dialog_price = 2131363181;
        public static int subs_dialog_price_per_period_ = 2131363183;
        public static int subs_dialog_product_layout = 2131363185;
        public static int subs_dialog_products = 2131363186;
        public static int subs_dialog_reel_price = 2131363187;
        public static int subs_dialog_renew_description = 2131363188;
        public static int subs_dialog_restore = 2131363189;
        public static int subs_dialog_sub_title = 2131363191;
        public static int subs_dialog_subtitle_wrapper = 2131363192;
        public static int subs_dialog_title = 2131363194;
        public static int subs_offer_dialog_subtitle = 2131363196;
        public static int subs_offer_dialog_title = 2131363197;
        public static int text = 2131363221;
        public static int textView2 = 2131363229;
        public static int textView_location_tracking_desc = 2131363233;
        public static int textView_maps_apps_desc = 2131363234;
        public static int textView_maps_desc = 2131363235;
        public static int textView_our_apps_desc = 2131363237;
        public static int textView_speedometer_desc = 2131363239;
        public static int text_container = 2131363242;
        public static int text_layout = 2131363246;
        public static int textview_menu = 2131363255;
        public static int title = 2131363257;
        public static int title_textview = 2131363261;
        public static int toolbar = 2131363263;
        public static int toolbar_back = 2131363264;
        public static int toolbar_premium = 2131363265;
        public static int toolbar_settings = 2131363266;
        public static int toolbar_title = 2131363267;
        public static int top_container = 2131363271;
        public static int top_guideline = 2131363272;
        public static int top_guideline1 = 2131363273;
        public static int tutorial_loading = 2131363296;
        public static int tvApp = 2131363312;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558435;
        public static int design_activity_start = 2131558512;
        public static int design_dialog_exit = 2131558518;
        public static int design_dialog_offer_subscription = 2131558519;
        public static int design_dialog_open_app = 2131558520;
        public static int design_dialog_premium = 2131558521;
        public static int design_dialog_rate = 2131558522;
        public static int design_dialog_rate_to_store = 2131558523;
        public static int design_dialog_subscription = 2131558524;
        public static int design_layout_subscription_product = 2131558532;
        public static int design_native_90 = 2131558539;
        public static int design_text_feature = 2131558546;
        public static int dialog_downloaded_locations = 2131558553;
        public static int fragment_apps = 2131558561;
        public static int fragment_apps_menu = 2131558562;
        public static int fragment_home = 2131558568;
        public static int fragment_map_online = 2131558576;
        public static int fragment_offline_map = 2131558577;
        public static int fragment_onboarding = 2131558578;
        public static int fragment_settings = 2131558580;
        public static int fragment_sub_menu = 2131558581;
        public static int item_downloaded_location = 2131558585;
        public static int item_search_location = 2131558587;
        public static int layout_item_apps = 2131558590;
        public static int menu_button = 2131558686;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int app_icon = 2131755008;
        public static int app_icon_bg = 2131755009;
        public static int app_icon_fg = 2131755010;
        public static int app_icon_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int main_navigation = 2131820545;

        private navigation() {
        }
    }

    public static final class raw {
        public static int aboutlibraries = 2131951617;

        private raw() {
        }
    }

    public static final class string {
        public static int adjust_app_token = 2132017257;
        public static int adjust_event_cpm_over_100 = 2132017258;
        public static int adjust_event_cpm_over_5 = 2132017259;
        public static int admob_app_id = 2132017260;
        public static int app_name_maps = 2132017317;
        public static int applovin_api_key = 2132017321;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2132017371;
        public static int default_web_client_id = 2132017397;
        public static int discover_the_trends = 2132017446;
        public static int download = 2132017448;
        public static int download_completed_successfully = 2132017449;
        public static int download_failed = 2132017450;
        public static int download_message = 2132017451;
        public static int download_not_finished_yet_exit_anyway = 2132017452;
        public static int downloaded_maps = 2132017453;
        public static int downloading = 2132017454;
        public static int facebook_app_id = 2132017479;
        public static int facebook_client_token = 2132017480;
        public static int gcm_defaultSenderId = 2132017499;
        public static int geo_api_key = 2132017500;
        public static int google_api_key = 2132017501;
        public static int google_app_id = 2132017502;
        public static int google_crash_reporting_api_key = 2132017503;
        public static int google_storage_bucket = 2132017504;
        public static int gps_location = 2132017517;
        public static int hybrid_map = 2132017530;
        public static int location = 2132017602;
        public static int location_finder_amp_gps_location = 2132017603;
        public static int location_tracking = 2132017608;
        public static int map = 2132017688;
        public static int maps = 2132017694;
        public static int menu_maps = 2132017743;
        public static int menu_maps_apps = 2132017744;
        public static int menu_navigation_apps = 2132017745;
        public static int menu_offline_map_apps = 2132017746;
        public static int menu_speedometer = 2132017747;
        public static int monitor_your_speed_amp_altitude = 2132017748;
        public static int new_subs_text_1 = 2132017831;
        public static int new_subs_text_2 = 2132017832;
        public static int new_subs_text_3 = 2132017833;
        public static int new_subs_text_4 = 2132017834;
        public static int new_subs_text_5 = 2132017835;
        public static int no = 2132017836;
        public static int no_map_downloaded_yet = 2132017837;
        public static int notifications = 2132017843;
        public static int offline_maps = 2132017851;
        public static int onboarding_text_1 = 2132017857;
        public static int onboarding_text_2 = 2132017858;
        public static int onboarding_text_3 = 2132017859;
        public static int onboarding_text_4 = 2132017860;
        public static int onboarding_title_1 = 2132017861;
        public static int onboarding_title_2 = 2132017862;
        public static int onboarding_title_3 = 2132017863;
        public static int onboarding_title_4 = 2132017864;
        public static int onesignal_app_id = 2132017865;
        public static int online_amp_offline_maps = 2132017866;
        public static int project_id = 2132017902;
        public static int rate = 2132017906;
        public static int revenue_cat_sdk_key = 2132017907;
        public static int roadmap = 2132017908;
        public static int satellite_map = 2132017940;
        public static int settings = 2132017953;
        public static int share = 2132017954;
        public static int share_message = 2132017955;
        public static int show_gdpr = 2132017956;
        public static int speedometer = 2132017975;
        public static int subs_best_deal = 2132017993;
        public static int subscription_management = 2132018034;
        public static int terrain_map = 2132018042;
        public static int topographic_amp_navigation_apps = 2132018047;
        public static int topographic_apps = 2132018048;
        public static int try_premium = 2132018049;
        public static int yes = 2132018206;

        private string() {
        }
    }

    public static final class style {
        public static int AlertDialogTheme = 2132082703;
        public static int AlertDialogThemeFullScreen = 2132082704;
        public static int AppSearchView = 2132082748;
        public static int CustomBottomSheetDialogTheme = 2132083034;
        public static int CustomBottomSheetStyle = 2132083035;
        public static int SearchAutoCompleteTextView = 2132083143;
        public static int SplashTheme = 2132083209;
        public static int Theme_App = 2132083338;
        public static int Theme_App_FullScreen = 2132083339;
        public static int Theme_App_PopupOverlay = 2132083340;
        public static int TutorialTheme = 2132083563;
        public static int design_consent_button = 2132083983;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] MenuButton = {2130969591, 2130969592};
        public static int MenuButton_menu_icon = 0;
        public static int MenuButton_menu_title = 1;

        private styleable() {
        }
    }

    private R() {
    }
}
