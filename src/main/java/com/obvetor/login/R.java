package com.obvetor.login;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020028;
        public static final int tz_activity_goback_styel = 0x7f02007a;
        public static final int tz_activity_login_checkbox_styel = 0x7f020081;
        public static final int tz_activity_login_styel = 0x7f020082;
        public static final int tz_login_close_def = 0x7f020099;
        public static final int tz_login_close_se = 0x7f02009a;
        public static final int tz_login_dialog_boder = 0x7f02009c;
        public static final int tz_login_goback_def = 0x7f02009d;
        public static final int tz_login_goback_se = 0x7f02009e;
        public static final int tz_login_input_boder = 0x7f02009f;
        public static final int tz_login_popup_bottom = 0x7f0200a0;
        public static final int tz_login_popup_center = 0x7f0200a1;
        public static final int tz_login_popup_full = 0x7f0200a2;
        public static final int tz_login_popup_top = 0x7f0200a3;
        public static final int tz_login_select = 0x7f0200a4;
        public static final int tz_login_un_select = 0x7f0200a5;
    }

    public static final class id {
        public static final int action_settings = 0x7f0801a3;
        public static final int alertTitle = 0x7f080062;
        public static final int button1 = 0x7f080068;
        public static final int button2 = 0x7f080069;
        public static final int button3 = 0x7f080125;
        public static final int buttonPanel = 0x7f080123;
        public static final int checkBox1 = 0x7f08012f;
        public static final int checkBox11 = 0x7f080137;
        public static final int checkBox2 = 0x7f080130;
        public static final int checkBox21 = 0x7f080138;
        public static final int contentPanel = 0x7f080064;
        public static final int custom = 0x7f080122;
        public static final int customPanel = 0x7f080066;
        public static final int extView2 = 0x7f08012d;
        public static final int icon = 0x7f080061;
        public static final int leftSpacer = 0x7f080124;
        public static final int message = 0x7f080065;
        public static final int my_select_dialog_listview = 0x7f080147;
        public static final int parentPanel = 0x7f08005e;
        public static final int pcenterPanel = 0x7f080120;
        public static final int relativeLayout2 = 0x7f0800b1;
        public static final int rightSpacer = 0x7f080126;
        public static final int scrollView = 0x7f080121;
        public static final int textView1 = 0x7f08003a;
        public static final int textView3 = 0x7f08012c;
        public static final int titleDivider = 0x7f080063;
        public static final int title_template = 0x7f080060;
        public static final int topPanel = 0x7f08005f;
        public static final int tz_login_checkbox_relativeLayout = 0x7f080119;
        public static final int tz_login_checkbox_relativeLayout1 = 0x7f080136;
        public static final int tz_login_dialog_cancel = 0x7f080129;
        public static final int tz_login_dialog_cotent = 0x7f080128;
        public static final int tz_login_dialog_ok = 0x7f08012a;
        public static final int tz_login_dialog_title = 0x7f080127;
        public static final int tz_login_edit = 0x7f08010f;
        public static final int tz_login_edit_checkBox1 = 0x7f08011a;
        public static final int tz_login_edit_checkBox2 = 0x7f08011b;
        public static final int tz_login_edit_des = 0x7f080111;
        public static final int tz_login_edit_line = 0x7f080113;
        public static final int tz_login_edit_line11 = 0x7f080135;
        public static final int tz_login_edit_line2 = 0x7f080117;
        public static final int tz_login_edit_relativeLayout = 0x7f08010e;
        public static final int tz_login_edit_relativeLayout1 = 0x7f080110;
        public static final int tz_login_edit_relativeLayout11 = 0x7f080133;
        public static final int tz_login_edit_relativeLayout111 = 0x7f080131;
        public static final int tz_login_edit_relativeLayout2 = 0x7f080114;
        public static final int tz_login_edit_relativeLayout3 = 0x7f080118;
        public static final int tz_login_edit_textView_email_edit = 0x7f08013a;
        public static final int tz_login_edit_textView_name_edit = 0x7f080112;
        public static final int tz_login_edit_textView_name_edit1 = 0x7f080132;
        public static final int tz_login_edit_textView_oldpass_edit = 0x7f080146;
        public static final int tz_login_edit_textView_pass = 0x7f080115;
        public static final int tz_login_edit_textView_pass_edit = 0x7f080116;
        public static final int tz_login_edit_textView_pass_edit1 = 0x7f080141;
        public static final int tz_login_edit_textView_pass_edit2 = 0x7f080142;
        public static final int tz_login_edit_textView_validate_edit = 0x7f08013c;
        public static final int tz_login_edit_textView_validate_edit1 = 0x7f08013f;
        public static final int tz_login_edit_textView_vcode_edit1 = 0x7f080143;
        public static final int tz_login_edit_textView_voced_edit = 0x7f080134;
        public static final int tz_login_login_button = 0x7f08011c;
        public static final int tz_login_login_button2 = 0x7f080139;
        public static final int tz_login_login_email_button = 0x7f08013e;
        public static final int tz_login_login_validate_button = 0x7f080140;
        public static final int tz_login_main_middle = 0x7f08012b;
        public static final int tz_login_re_password_foot = 0x7f08011e;
        public static final int tz_login_regist_button = 0x7f08011d;
        public static final int tz_login_regist_button2 = 0x7f08012e;
        public static final int tz_login_regist_foot = 0x7f08011f;
        public static final int tz_login_regist_title = 0x7f08010c;
        public static final int tz_login_reset_pass = 0x7f080145;
        public static final int tz_login_reset_pass_lenearlayout = 0x7f080144;
        public static final int tz_login_title = 0x7f08010b;
        public static final int tz_login_title_image_close = 0x7f08010d;
        public static final int tz_login_title_image_goback = 0x7f08010a;
        public static final int tz_login_title_relativeLayout = 0x7f080109;
        public static final int tz_login_tz_login_unbind_email_button2 = 0x7f08013d;
        public static final int tz_login_unbind_email_button = 0x7f08013b;
    }

    public static final class layout {
        public static final int tz_login = 0x7f030034;
        public static final int tz_login_alert_dialog = 0x7f030035;
        public static final int tz_login_dialog = 0x7f030036;
        public static final int tz_login_main = 0x7f030037;
        public static final int tz_login_pass_safe = 0x7f030038;
        public static final int tz_login_pass_safe2 = 0x7f030039;
        public static final int tz_login_pass_safe3 = 0x7f03003a;
        public static final int tz_login_pass_safe33 = 0x7f03003b;
        public static final int tz_login_pass_safe332 = 0x7f03003c;
        public static final int tz_login_pass_safe4 = 0x7f03003d;
        public static final int tz_login_regist = 0x7f03003e;
        public static final int tz_login_reset_account = 0x7f03003f;
        public static final int tz_login_reset_account1 = 0x7f030040;
        public static final int tz_login_reset_pass1 = 0x7f030041;
        public static final int tz_login_reset_pass2 = 0x7f030042;
        public static final int tz_login_reset_pass22 = 0x7f030043;
        public static final int tz_login_reset_pass3 = 0x7f030044;
        public static final int tz_login_reset_pass_account = 0x7f030045;
        public static final int tz_login_select_dialog = 0x7f030046;
        public static final int tz_login_select_dialog_item = 0x7f030047;
        public static final int tz_login_select_dialog_multichoice = 0x7f030048;
        public static final int tz_login_select_dialog_singlechoice = 0x7f030049;
        public static final int tz_login_userinfo = 0x7f03004a;
    }

    public static final class menu {
        public static final int login_ = 0x7f0c0001;
    }

    public static final class string {
        public static final int action_settings = 0x7f060001;
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060002;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int DialogWindowTitle = 0x7f070003;
        public static final int My_Theme_Dialog_Alert = 0x7f070002;
        public static final int my_login_dialog = 0x7f070004;
    }
}
