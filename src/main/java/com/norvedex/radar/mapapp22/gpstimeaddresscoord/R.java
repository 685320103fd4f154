package com.norvedex.radar.mapapp22.gpstimeaddresscoord;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorBlackTR = 2131099768;
        public static int gps_time_dialog_color_1 = 2131099876;
        public static int gps_time_dialog_color_2 = 2131099877;

        private color() {
        }
    }

    public static final class drawable {
        public static int qm_address_list_bg = 2131231827;
        public static int qm_blue_btn = 2131231828;
        public static int qm_box = 2131231829;
        public static int qm_cancel_btn = 2131231830;
        public static int qm_color_cursor = 2131231831;
        public static int qm_ic_address_maps_result = 2131231832;
        public static int qm_ic_address_pin_result = 2131231833;
        public static int qm_ic_address_save_result = 2131231834;
        public static int qm_ic_back_dark_result = 2131231835;
        public static int qm_ic_gps_coordinates_result = 2131231836;
        public static int qm_ic_gps_date_result = 2131231837;
        public static int qm_ic_gps_time_result = 2131231838;
        public static int qm_ic_history_copy_result = 2131231839;
        public static int qm_ic_history_map_result = 2131231840;
        public static int qm_ic_history_trash_result = 2131231841;
        public static int qm_save_btn = 2131231842;
        public static int qm_save_dialog_bg = 2131231843;
        public static int qm_white_box = 2131231844;
        public static int qm_white_btn = 2131231845;

        private drawable() {
        }
    }

    public static final class id {
        public static int address_left_layout = 2131362019;
        public static int address_title = 2131362020;
        public static int back = 2131362144;
        public static int background_view = 2131362146;
        public static int bottom_container = 2131362165;
        public static int cancel = 2131362203;
        public static int cancel_textview = 2131362206;
        public static int card_1 = 2131362209;
        public static int card_2 = 2131362210;
        public static int coordinate_left_layout = 2131362267;
        public static int coordinates_title = 2131362268;
        public static int delete_textview = 2131362286;
        public static int dialog_title = 2131362311;
        public static int editAddressName = 2131362340;
        public static int gpsAddress = 2131362409;
        public static int gpsCoord = 2131362410;
        public static int gpsDate = 2131362411;
        public static int gpsTime = 2131362412;
        public static int gps_addressName = 2131362413;
        public static int gps_center_layout = 2131362414;
        public static int gps_coordinates = 2131362415;
        public static int gps_copy = 2131362416;
        public static int gps_date_layout = 2131362417;
        public static int gps_date_left_layout = 2131362418;
        public static int gps_date_title = 2131362419;
        public static int gps_delete = 2131362420;
        public static int gps_locate = 2131362421;
        public static int gps_savedAddress = 2131362422;
        public static int gps_time_layout = 2131362424;
        public static int gps_time_left_layout = 2131362425;
        public static int gps_time_title = 2131362426;
        public static int icon_address = 2131362453;
        public static int icon_coor = 2131362454;
        public static int icon_date = 2131362455;
        public static int icon_map = 2131362458;
        public static int icon_save = 2131362460;
        public static int icon_time = 2131362461;
        public static int left_layout = 2131362522;
        public static int list_layout = 2131362554;
        public static int mAddressProgress = 2131362565;
        public static int map_title = 2131362573;
        public static int openAddress = 2131362894;
        public static int recyclerAddress = 2131362997;
        public static int right_layout = 2131363022;
        public static int root = 2131363028;
        public static int save = 2131363049;
        public static int saveAddress = 2131363050;
        public static int save_title = 2131363053;
        public static int toolbar_title = 2131363267;
        public static int top_container = 2131363271;

        private id() {
        }
    }

    public static final class layout {
        public static int mym_gps_activity = 2131558720;
        public static int mym_gps_coord_item = 2131558721;
        public static int mym_gps_dialog_delete = 2131558722;
        public static int mym_gps_dialog_save = 2131558723;

        private layout() {
        }
    }

    public static final class string {
        public static int gps_added_to_list = 2132017505;
        public static int gps_address = 2132017506;
        public static int gps_cancel = 2132017507;
        public static int gps_coord_address_lock_msg = 2132017508;
        public static int gps_coord_loading = 2132017509;
        public static int gps_coordinates = 2132017510;
        public static int gps_copied = 2132017511;
        public static int gps_date = 2132017512;
        public static int gps_delete = 2132017513;
        public static int gps_delete_message = 2132017514;
        public static int gps_delete_title = 2132017515;
        public static int gps_deleted = 2132017516;
        public static int gps_map = 2132017518;
        public static int gps_no_address_msg = 2132017519;
        public static int gps_no_location_warning = 2132017520;
        public static int gps_on = 2132017521;
        public static int gps_save = 2132017522;
        public static int gps_save_location_as = 2132017523;
        public static int gps_time = 2132017524;
        public static int gps_time_address = 2132017525;
        public static int gps_time_date = 2132017526;
        public static int gps_type_a_location_name = 2132017527;
        public static int todo = 2132018043;

        private string() {
        }
    }

    public static final class style {
        public static int GpsTheme = 2132083042;
        public static int GpsTheme_NoActionBar = 2132083043;

        private style() {
        }
    }
}
