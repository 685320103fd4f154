package com.norvedex.radar.mapapp22.location_finder;

public final class R {

    public static final class color {
        public static int lfm_bgColor = 2131099882;
        public static int lfm_dividerColor = 2131099883;
        public static int lfm_failColor = 2131099884;
        public static int lfm_successColor = 2131099887;
        public static int lfm_textGray = 2131099888;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_download = 2131231427;
        public static int lfm_arrow_map_view = 2131231514;
        public static int lfm_arrow_settings = 2131231515;
        public static int lfm_bg_button = 2131231516;
        public static int lfm_bg_ccp_dialog = 2131231517;
        public static int lfm_bg_input = 2131231518;
        public static int lfm_bg_item = 2131231519;
        public static int lfm_bg_popup = 2131231520;
        public static int lfm_bg_popup_menu = 2131231521;
        public static int lfm_bg_profile = 2131231522;
        public static int lfm_bg_tab = 2131231523;
        public static int lfm_border_card = 2131231524;
        public static int lfm_btn_back = 2131231525;
        public static int lfm_btn_floating = 2131231526;
        public static int lfm_btn_floating_close = 2131231527;
        public static int lfm_btn_menu_more = 2131231528;
        public static int lfm_checkbox_button = 2131231529;
        public static int lfm_ic_accept = 2131231530;
        public static int lfm_ic_add_contact = 2131231531;
        public static int lfm_ic_arrow_back = 2131231532;
        public static int lfm_ic_change_username = 2131231533;
        public static int lfm_ic_close_popup = 2131231534;
        public static int lfm_ic_contacts_floating = 2131231535;
        public static int lfm_ic_decline = 2131231536;
        public static int lfm_ic_delete = 2131231537;
        public static int lfm_ic_location = 2131231538;
        public static int lfm_ic_new_contact_floating = 2131231539;
        public static int lfm_ic_pin = 2131231540;
        public static int lfm_ic_privacy = 2131231541;
        public static int lfm_ic_send_request = 2131231542;
        public static int lfm_ic_settings = 2131231543;
        public static int lfm_menu_more = 2131231544;
        public static int lfm_photo_placeholder = 2131231545;
        public static int lfm_radio_selected = 2131231546;
        public static int lfm_radio_unselected = 2131231547;
        public static int lfm_user_card = 2131231548;
        public static int lfm_user_card_map = 2131231549;

        private drawable() {
        }
    }

    public static final class id {
        public static int LFMMainFragment = 2131361835;
        public static int action_LFMMainFragment_to_contactListFragment = 2131361954;
        public static int action_LFMMainFragment_to_followMapFragment = 2131361955;
        public static int action_LFMMainFragment_to_newContactFragment = 2131361956;
        public static int action_LFMMainFragment_to_requestListFragment = 2131361957;
        public static int action_lfmSettingsFragment_to_policyFragment2 = 2131361974;
        public static int action_policyFragment_to_loginFragment = 2131361981;
        public static int address = 2131362018;
        public static int allRequests = 2131362073;
        public static int approved_item_letter = 2131362128;
        public static int approved_item_menu = 2131362129;
        public static int approved_item_number = 2131362130;
        public static int approved_item_user = 2131362131;
        public static int back = 2131362144;
        public static int bottom_container = 2131362165;
        public static int btnClose = 2131362176;
        public static int btnYes = 2131362180;
        public static int buttonChange = 2131362192;
        public static int buttonContinue = 2131362193;
        public static int buttonSend = 2131362195;
        public static int buttonSign = 2131362196;
        public static int ccp = 2131362212;
        public static int change_username = 2131362221;
        public static int close = 2131362231;
        public static int contactListFragment = 2131362261;
        public static int fbo_from_contacts = 2131362377;
        public static int fbo_new = 2131362378;
        public static int floatingBtn = 2131362394;
        public static int floatingBtnOptions = 2131362395;
        public static int followMapFragment = 2131362396;
        public static int fragment_container = 2131362399;
        public static int imageView = 2131362466;
        public static int input_phone = 2131362481;
        public static int input_user_name = 2131362482;
        public static int lf_host_fragment = 2131362525;
        public static int lf_login_host_fragment = 2131362526;
        public static int lfmSettingsFragment = 2131362527;
        public static int lfm_main_pager = 2131362528;
        public static int lfm_main_tabs = 2131362529;
        public static int lfm_requests_divider = 2131362530;
        public static int linearLayout3 = 2131362546;
        public static int loginFragment = 2131362561;
        public static int main_view = 2131362568;
        public static int map = 2131362569;
        public static int mapContainer = 2131362570;
        public static int mapView = 2131362572;
        public static int my_card = 2131362820;
        public static int name = 2131362839;
        public static int nav_graph_location_finder_xml = 2131362847;
        public static int newContactFragment = 2131362868;
        public static int noRequestText = 2131362870;
        public static int number_text = 2131362883;
        public static int permission_menu_delete = 2131362944;
        public static int permission_menu_send = 2131362945;
        public static int phone = 2131362946;
        public static int policyFragment = 2131362950;
        public static int policy_optional = 2131362951;
        public static int policy_required = 2131362952;
        public static int policy_text = 2131362953;
        public static int policy_title = 2131362954;
        public static int privacy_policy = 2131362980;
        public static int progress = 2131362981;
        public static int progressBar = 2131362982;
        public static int requestListFragment = 2131363005;
        public static int requestLoading = 2131363006;
        public static int request_item_accept = 2131363007;
        public static int request_item_decline = 2131363008;
        public static int request_item_text = 2131363009;
        public static int rvRequests = 2131363033;
        public static int settings = 2131363084;
        public static int settingsPolicyFragment = 2131363086;
        public static int tbroot = 2131363218;
        public static int time = 2131363256;
        public static int title = 2131363257;
        public static int toolbar = 2131363263;
        public static int top_container = 2131363271;
        public static int user = 2131363320;
        public static int user_name_text = 2131363321;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_lfm_location_finder = 2131558433;
        public static int activity_lfm_login = 2131558434;
        public static int dialog_change_username = 2131558552;
        public static int dialog_share = 2131558556;
        public static int fragment_contact_list = 2131558566;
        public static int fragment_follow_map = 2131558567;
        public static int fragment_lfm_list = 2131558569;
        public static int fragment_lfm_login = 2131558570;
        public static int fragment_lfm_main = 2131558571;
        public static int fragment_lfm_new_contact = 2131558572;
        public static int fragment_lfm_overview = 2131558573;
        public static int fragment_lfm_policy = 2131558574;
        public static int fragment_lfm_settings = 2131558575;
        public static int lfm_card_person = 2131558594;
        public static int lfm_fragment_request_list = 2131558595;
        public static int lfm_item_approved_request = 2131558596;
        public static int lfm_item_request = 2131558597;
        public static int lfm_layout_toolbar = 2131558598;

        private layout() {
        }
    }

    public static final class menu {
        public static int lfm_permission_menu = 2131689473;

        private menu() {
        }
    }

    public static final class navigation {
        public static int nav_graph_location_finder = 2131820546;
        public static int nav_graph_location_finder_login = 2131820547;

        private navigation() {
        }
    }

    public static final class string {
        public static int default_notification_channel_id = 2132017395;
        public static int lfm_add_new_contact = 2132017536;
        public static int lfm_add_new_number = 2132017537;
        public static int lfm_all_requests = 2132017538;
        public static int lfm_change = 2132017539;
        public static int lfm_change_username = 2132017540;
        public static int lfm_contacts = 2132017541;
        public static int lfm_continue = 2132017542;
        public static int lfm_create_account = 2132017543;
        public static int lfm_delete = 2132017544;
        public static int lfm_dialog_share_text = 2132017545;
        public static int lfm_followers = 2132017546;
        public static int lfm_followings = 2132017547;
        public static int lfm_go = 2132017548;
        public static int lfm_location_finder = 2132017549;
        public static int lfm_map_view = 2132017550;
        public static int lfm_module_name = 2132017551;
        public static int lfm_my_phone = 2132017552;
        public static int lfm_new_permission = 2132017553;
        public static int lfm_new_permission_title = 2132017554;
        public static int lfm_no = 2132017555;
        public static int lfm_no_gps_message = 2132017556;
        public static int lfm_overview = 2132017557;
        public static int lfm_permission_approved_text = 2132017558;
        public static int lfm_permission_approved_title = 2132017559;
        public static int lfm_permission_declined_text = 2132017560;
        public static int lfm_permission_declined_title = 2132017561;
        public static int lfm_permission_removed_text = 2132017562;
        public static int lfm_permission_removed_title = 2132017563;
        public static int lfm_phone_number = 2132017564;
        public static int lfm_policy_optional_text = 2132017565;
        public static int lfm_policy_required_text = 2132017566;
        public static int lfm_policy_text = 2132017567;
        public static int lfm_privacy_policy = 2132017568;
        public static int lfm_requests = 2132017569;
        public static int lfm_select_from_contacts = 2132017570;
        public static int lfm_send_request = 2132017571;
        public static int lfm_sent_request_successfully = 2132017572;
        public static int lfm_settings = 2132017573;
        public static int lfm_share_text = 2132017574;
        public static int lfm_sign_in = 2132017575;
        public static int lfm_something_went_wrong = 2132017576;
        public static int lfm_there_is_no_follower = 2132017577;
        public static int lfm_there_is_no_following = 2132017578;
        public static int lfm_there_is_no_request = 2132017579;
        public static int lfm_unknown_user = 2132017580;
        public static int lfm_updated_profile = 2132017581;
        public static int lfm_user_name = 2132017582;
        public static int lfm_view_all = 2132017583;
        public static int lfm_yes = 2132017584;

        private string() {
        }
    }

    public static final class style {
        public static int AlertDialogTheme = 2132082703;
        public static int Bold18Text = 2132083026;
        public static int Bold28Text = 2132083027;
        public static int BoldText = 2132083028;
        public static int Button_lfm = 2132083029;
        public static int LocationFinderTheme = 2132083046;
        public static int LocationFinderTheme_NoActionBar = 2132083047;
        public static int Medium16Text = 2132083069;
        public static int Medium18Text = 2132083070;
        public static int Medium24Text = 2132083071;
        public static int MediumText = 2132083072;
        public static int PolicyCheckbox = 2132083088;
        public static int PopupMenu = 2132083089;
        public static int Regular15Text = 2132083122;
        public static int Regular16Text = 2132083123;
        public static int RegularText = 2132083124;
        public static int TabText = 2132083210;
        public static int mydialog = 2132084008;

        private style() {
        }
    }

    private R() {
    }
}
