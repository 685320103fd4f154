package com.norvedex.radar.mapapp22.base;

public final class R {
    private R() {}
    public static final class color {
        public static int colorAccent=2131099766;
        public static int colorAction=2131099767;
        public static int colorNativeBg=2131099769;
        public static int colorPrimary=2131099772;
        public static int colorPrimaryDark=2131099773;
        public static int colorPrimaryLight=2131099774;
        public static int design_aw_exit_no_button_color_1=2131099807;
        public static int design_aw_exit_no_button_color_2=2131099808;
        public static int design_aw_exit_yes_button_color=2131099810;
        public static int design_aw_open_app_yes_button_color=2131099812;
        public static int mym_pt_dark_shimmer=2131100605;
        public static int mym_pt_light_shimmer=2131100606;
        public static int tutorialColorBlack=2131100717;
        public static int tutorialColorBlue=2131100718;
        public static int tutorialColorDarkButtonTextColor=2131100719;
        public static int tutorialColorDefault=2131100720;
        public static int tutorialColorGreen=2131100721;
        public static int tutorialColorGrey=2131100722;
        public static int tutorialColorLightButtonTextColor=2131100723;
        public static int tutorialColorLightGrey=2131100724;
        public static int tutorialColorPurple=2131100725;
        public static int tutorialColorSapphire=2131100726;
        public static int tutorialColorSilver=2131100727;
        public static int tutorialColorWhite=2131100728;
        public static int tutorial_button_default_color=2131100730;
        private color() { }
    }
    public static final class dimen {
        public static int native_button_corner_radius=2131166046;
        public static int tutorial_button_corner_radius=2131166085;
        private dimen() { }
    }
    public static final class drawable {
        public static int base_bg_dialog_fragment=2131231011;
        public static int base_bg_round_bottom=2131231012;
        public static int base_bg_round_center=2131231013;
        public static int base_bg_round_count=2131231014;
        public static int base_btn_no=2131231015;
        public static int base_btn_yes=2131231016;
        public static int base_downloaded_icon=2131231017;
        public static int base_ic_close=2131231018;
        public static int base_ic_gift_ads=2131231019;
        public static int base_our_apps_ad_icon=2131231020;
        public static int circle_white=2131231070;
        public static int design_app_open_img=2131231093;
        public static int design_redirect_store_img=2131231128;
        public static int ic_base_back_white=2131231410;
        private drawable() { }
    }
    public static final class id {
        public static int bg_round_bottom_view=2131362161;
        public static int bg_round_center_view=2131362162;
        public static int bottom_container=2131362165;
        public static int button_layout=2131362199;
        public static int close_imageview=2131362235;
        public static int design_recycler_view_others_apps=2131362296;
        public static int dialog_exit_cancel=2131362301;
        public static int dialog_exit_main_icon=2131362302;
        public static int dialog_exit_no=2131362303;
        public static int dialog_exit_text=2131362304;
        public static int dialog_exit_yes=2131362305;
        public static int dialog_layout=2131362306;
        public static int dialog_open_app_cancel=2131362307;
        public static int dialog_open_app_main_icon=2131362308;
        public static int dialog_open_app_text=2131362309;
        public static int dialog_open_app_yes=2131362310;
        public static int left_button=2131362520;
        public static int message_textview=2131362782;
        public static int native_root=2131362845;
        public static int our_apps_description=2131362915;
        public static int our_apps_description_sub=2131362916;
        public static int our_apps_item_ad_icon=2131362917;
        public static int our_apps_item_app_download_card=2131362918;
        public static int our_apps_item_app_download_text=2131362920;
        public static int our_apps_item_app_downloaded_icon=2131362921;
        public static int our_apps_item_app_icon=2131362922;
        public static int our_apps_item_app_name=2131362925;
        public static int our_apps_toolbar_ad=2131362927;
        public static int our_apps_toolbar_back=2131362928;
        public static int our_apps_toolbar_title=2131362929;
        public static int right_button=2131363019;
        public static int start_app_icon=2131363135;
        public static int start_app_name=2131363136;
        public static int start_background_image=2131363137;
        public static int start_bottom_image=2131363138;
        public static int start_circular_progress_indicator=2131363139;
        public static int start_linear_progress_indicator=2131363140;
        public static int start_loading_layout=2131363141;
        public static int start_loading_lottie=2131363142;
        public static int start_loading_text=2131363143;
        public static int text_layout=2131363246;
        public static int title_textview=2131363261;
        public static int top_container=2131363271;
        public static int top_imageview=2131363274;
        public static int tres=2131363287;
        public static int tutorial_button=2131363291;
        public static int tutorial_button_container=2131363292;
        public static int tutorial_button_layout=2131363293;
        public static int tutorial_dots_indicator=2131363294;
        public static int tutorial_image=2131363295;
        public static int tutorial_loading=2131363296;
        public static int tutorial_lottie_view=2131363297;
        public static int tutorial_native_container=2131363298;
        public static int tutorial_native_wrapper=2131363299;
        public static int tutorial_page_background=2131363300;
        public static int tutorial_page_constraintlayout=2131363301;
        public static int tutorial_page_container=2131363302;
        public static int tutorial_page_view_pager=2131363303;
        public static int tutorial_progress_container=2131363304;
        public static int tutorial_root=2131363305;
        public static int tutorial_text_1=2131363306;
        public static int tutorial_text_2=2131363307;
        public static int tutorial_text_3=2131363308;
        public static int tutorial_text_4=2131363309;
        public static int tutorial_text_layout=2131363310;
        public static int tutorial_warning=2131363311;
        public static int view_pager=2131363327;
        private id() { }
    }
    public static final class layout {
        public static int activity_base_onboarding=2131558428;
        public static int activity_base_others_apps=2131558429;
        public static int activity_base_start=2131558430;
        public static int activity_base_tutorial=2131558431;
        public static int activity_base_tutorial_without_native=2131558432;
        public static int dialog_base_common=2131558549;
        public static int dialog_base_exit=2131558550;
        public static int dialog_base_open_app=2131558551;
        public static int fragment_base_onboarding=2131558563;
        public static int fragment_base_tutorial=2131558564;
        public static int fragment_base_tutorial_without_native=2131558565;
        public static int item_others_apps=2131558586;
        public static int menu_switch=2131558687;
        private layout() { }
    }
    public static final class string {
        public static int backend_1=2132017332;
        public static int backend_2=2132017333;
        public static int backend_3=2132017334;
        public static int design_continue=2132017408;
        public static int design_download=2132017409;
        public static int design_next=2132017414;
        public static int design_open=2132017416;
        public static int design_open_app_store_text=2132017417;
        public static int design_open_app_text=2132017418;
        public static int design_start=2132017425;
        public static int extraStringA=2132017535;
        public static int extraStringB=2132017847;
        private string() { }
    }
    public static final class style {
        public static int BaseStartActivityTheme=2132083025;
        public static int full_screen_dialog=2132084002;
        private style() { }
    }
}
