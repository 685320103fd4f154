package com.norvedex.radar.mapapp22.prinerel;

public final class R {
    private R() {}
    public static final class color {
        public static int design_consent_checkbox_color=2131099818;
        public static int design_consent_continue_bg_color_1=2131099819;
        public static int design_consent_continue_bg_color_2=2131099820;
        public static int design_consent_text_1_color=2131099821;
        public static int design_consent_text_2_color=2131099822;
        public static int design_consent_title_color=2131099823;
        private color() { }
    }
    public static final class id {
        public static int ad_app_icon=2131361991;
        public static int ad_attribution=2131361992;
        public static int ad_back=2131361993;
        public static int ad_body=2131361994;
        public static int ad_call_to_action=2131361995;
        public static int ad_headline=2131362002;
        public static int ad_image=2131362003;
        public static int ad_privacy_icon=2131362007;
        public static int consent_button=2131362251;
        public static int consent_checkbox=2131362252;
        public static int consent_dialog=2131362253;
        public static int consent_image=2131362254;
        public static int consent_image_layout=2131362255;
        public static int consent_text=2131362256;
        public static int consent_text_2=2131362257;
        public static int consent_title=2131362258;

        private id() { }
    }
    public static final class layout {
        public static int custom_gdpr_dialog=2131558502;
        public static int custom_layout_native_145=2131558503;
        public static int custom_layout_native_180=2131558504;
        public static int custom_layout_native_250=2131558505;
        public static int custom_layout_native_50=2131558506;
        public static int custom_layout_native_75=2131558507;
        public static int custom_layout_native_90=2131558508;
        private layout() { }
    }
}
