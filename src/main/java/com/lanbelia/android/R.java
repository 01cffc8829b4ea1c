package com.lanbelia.android;

public final class R {

    public static final class style {
        public static final int LanbeliaAppBaseTheme = 2131296260;
        public static final int LanbeliaTheme = 2131296261;
        public static final int LanbeliaTheme_Dialog = 2131296262;
        public static final int LanbeliaTheme_Dialog_Loading = 2131296263;
    }

    public static final class string {
        public static final int crash_dialog_comment_prompt = 2131230732;
        public static final int crash_dialog_ok_toast = 2131230733;
        public static final int crash_dialog_text = 2131230731;
        public static final int crash_dialog_title = 2131230730;
        public static final int crash_toast_text = 2131230729;
        public static final int fw_app_error = 2131230725;
        public static final int fw_app_name = 2131230724;
        public static final int fw_data_loading_done = 2131230727;
        public static final int fw_no_data = 2131230728;
        public static final int fw_return_data_error = 2131230726;
    }

    public static final class layout {
        public static final int activity_main = 2130903069;
    }

    public static final class drawable {
        public static final int background_dark_transparent = 2130837785;
        public static final int ic_launcher = 2130837683;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
        public static final int icome_gv_horspace = 2131165193;
    }
}
