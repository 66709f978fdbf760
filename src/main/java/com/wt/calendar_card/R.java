package com.wt.calendar_card;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int com_facebook_auxiliary_view_position = 2130968812;
        public static final int com_facebook_confirm_logout = 2130968813;
        public static final int com_facebook_foreground_color = 2130968814;
        public static final int com_facebook_horizontal_alignment = 2130968815;
        public static final int com_facebook_is_cropped = 2130968816;
        public static final int com_facebook_login_text = 2130968817;
        public static final int com_facebook_logout_text = 2130968818;
        public static final int com_facebook_object_id = 2130968819;
        public static final int com_facebook_object_type = 2130968820;
        public static final int com_facebook_preset_size = 2130968821;
        public static final int com_facebook_style = 2130968822;
        public static final int com_facebook_tooltip_mode = 2130968823;

        private attr() {
        }
    }

    public static final class color {
        public static final int com_facebook_blue = 2131100026;
        public static final int com_facebook_button_background_color = 2131100027;
        public static final int com_facebook_button_background_color_disabled = 2131100028;
        public static final int com_facebook_button_background_color_pressed = 2131100029;
        public static final int com_facebook_button_like_background_color_selected = 2131100030;
        public static final int com_facebook_button_login_silver_background_color = 2131100031;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131100032;
        public static final int com_facebook_button_send_background_color = 2131100033;
        public static final int com_facebook_button_send_background_color_pressed = 2131100034;
        public static final int com_facebook_likeboxcountview_border_color = 2131100035;
        public static final int com_facebook_likeboxcountview_text_color = 2131100036;
        public static final int com_facebook_likeview_text_color = 2131100037;
        public static final int com_facebook_share_button_text_color = 2131100038;
        public static final int grid_bg = 2131100268;
        public static final int grid_border = 2131100269;
        public static final int mevo_bold_text_color = 2131100591;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165278;
        public static final int activity_vertical_margin = 2131165279;
        public static final int com_facebook_likeboxcountview_border_radius = 2131165510;
        public static final int com_facebook_likeboxcountview_border_width = 2131165511;
        public static final int com_facebook_likeboxcountview_caret_height = 2131165512;
        public static final int com_facebook_likeboxcountview_caret_width = 2131165513;
        public static final int com_facebook_likeboxcountview_text_padding = 2131165514;
        public static final int com_facebook_likeboxcountview_text_size = 2131165515;
        public static final int com_facebook_likeview_edge_padding = 2131165516;
        public static final int com_facebook_likeview_internal_padding = 2131165517;
        public static final int com_facebook_likeview_text_size = 2131165518;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131165519;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131165520;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131165521;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131165522;
        public static final int com_facebook_share_button_padding_bottom = 2131165523;
        public static final int com_facebook_share_button_padding_left = 2131165524;
        public static final int com_facebook_share_button_padding_right = 2131165525;
        public static final int com_facebook_share_button_padding_top = 2131165526;
        public static final int com_facebook_share_button_text_size = 2131165527;
        public static final int com_facebook_tooltip_horizontal_padding = 2131165528;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int card_grid_bg = 2131231333;
        public static final int card_item_bg = 2131231335;
        public static final int com_facebook_button_background = 2131231446;
        public static final int com_facebook_button_icon = 2131231447;
        public static final int com_facebook_button_like_background = 2131231448;
        public static final int com_facebook_button_like_icon_selected = 2131231449;
        public static final int com_facebook_button_login_silver_background = 2131231450;
        public static final int com_facebook_button_send_background = 2131231451;
        public static final int com_facebook_button_send_icon = 2131231452;
        public static final int com_facebook_close = 2131231453;
        public static final int com_facebook_profile_picture_blank_portrait = 2131231454;
        public static final int com_facebook_profile_picture_blank_square = 2131231455;
        public static final int com_facebook_tooltip_black_background = 2131231456;
        public static final int com_facebook_tooltip_black_bottomnub = 2131231457;
        public static final int com_facebook_tooltip_black_topnub = 2131231458;
        public static final int com_facebook_tooltip_black_xout = 2131231459;
        public static final int com_facebook_tooltip_blue_background = 2131231460;
        public static final int com_facebook_tooltip_blue_bottomnub = 2131231461;
        public static final int com_facebook_tooltip_blue_topnub = 2131231462;
        public static final int com_facebook_tooltip_blue_xout = 2131231463;
        public static final int ic_launcher = 2131232183;
        public static final int messenger_bubble_large_blue = 2131232984;
        public static final int messenger_bubble_large_white = 2131232985;
        public static final int messenger_bubble_small_blue = 2131232986;
        public static final int messenger_bubble_small_white = 2131232987;
        public static final int messenger_button_blue_bg_round = 2131232988;
        public static final int messenger_button_blue_bg_selector = 2131232989;
        public static final int messenger_button_send_round_shadow = 2131232990;
        public static final int messenger_button_white_bg_round = 2131232991;
        public static final int messenger_button_white_bg_selector = 2131232992;

        private drawable() {
        }
    }

    public static final class id {
        public static final int automatic = 2131296582;
        public static final int bottom = 2131296709;
        public static final int box_count = 2131296729;
        public static final int button = 2131296881;
        public static final int cardDay1 = 2131297016;
        public static final int cardDay2 = 2131297017;
        public static final int cardDay3 = 2131297018;
        public static final int cardDay4 = 2131297019;
        public static final int cardDay5 = 2131297020;
        public static final int cardDay6 = 2131297021;
        public static final int cardDay7 = 2131297022;
        public static final int cardDays = 2131297023;
        public static final int cardGrid = 2131297024;
        public static final int cardTitle = 2131297031;
        public static final int center = 2131297096;
        public static final int com_facebook_body_frame = 2131297231;
        public static final int com_facebook_button_xout = 2131297232;
        public static final int com_facebook_fragment_container = 2131297233;
        public static final int com_facebook_login_activity_progress_bar = 2131297234;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131297235;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131297236;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131297237;
        public static final int display_always = 2131297617;
        public static final int inline = 2131298733;
        public static final int large = 2131299166;
        public static final int left = 2131299303;
        public static final int messenger_send_button = 2131300079;
        public static final int never_display = 2131300203;
        public static final int normal = 2131300278;
        public static final int open_graph = 2131300325;
        public static final int page = 2131300369;
        public static final int right = 2131300873;
        public static final int small = 2131301332;
        public static final int standard = 2131301408;
        public static final int top = 2131301925;
        public static final int unknown = 2131303095;

        private id() {
        }
    }

    public static final class layout {
        public static final int card_cell = 2131427797;
        public static final int card_item_simple = 2131427798;
        public static final int card_row = 2131427799;
        public static final int card_view = 2131427802;
        public static final int com_facebook_activity_layout = 2131427856;
        public static final int com_facebook_login_fragment = 2131427857;
        public static final int com_facebook_tooltip_bubble = 2131427858;
        public static final int dummy = 2131428042;
        public static final int messenger_button_send_blue_large = 2131428643;
        public static final int messenger_button_send_blue_round = 2131428644;
        public static final int messenger_button_send_blue_small = 2131428645;
        public static final int messenger_button_send_white_large = 2131428646;
        public static final int messenger_button_send_white_round = 2131428647;
        public static final int messenger_button_send_white_small = 2131428648;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755267;
        public static final int com_facebook_image_download_unknown_error = 2131755646;
        public static final int com_facebook_internet_permission_error_message = 2131755647;
        public static final int com_facebook_internet_permission_error_title = 2131755648;
        public static final int com_facebook_like_button_liked = 2131755649;
        public static final int com_facebook_like_button_not_liked = 2131755650;
        public static final int com_facebook_loading = 2131755651;
        public static final int com_facebook_loginview_cancel_action = 2131755652;
        public static final int com_facebook_loginview_log_in_button = 2131755653;
        public static final int com_facebook_loginview_log_in_button_long = 2131755654;
        public static final int com_facebook_loginview_log_out_action = 2131755655;
        public static final int com_facebook_loginview_log_out_button = 2131755656;
        public static final int com_facebook_loginview_logged_in_as = 2131755657;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131755658;
        public static final int com_facebook_send_button_text = 2131755659;
        public static final int com_facebook_share_button_text = 2131755660;
        public static final int com_facebook_tooltip_default = 2131755661;
        public static final int messenger_send_button_text = 2131756958;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131820554;
        public static final int AppTheme = 2131820558;
        public static final int CalendarCard = 2131820748;
        public static final int CalendarCard_Cell = 2131820749;
        public static final int CalendarCard_Day = 2131820750;
        public static final int CalendarCard_Days = 2131820751;
        public static final int CalendarCard_Grid = 2131820752;
        public static final int CalendarCard_Root = 2131820753;
        public static final int CalendarCard_Title = 2131820754;
        public static final int MessengerButton = 2131820792;
        public static final int MessengerButtonText = 2131820799;
        public static final int MessengerButtonText_Blue = 2131820800;
        public static final int MessengerButtonText_Blue_Large = 2131820801;
        public static final int MessengerButtonText_Blue_Small = 2131820802;
        public static final int MessengerButtonText_White = 2131820803;
        public static final int MessengerButtonText_White_Large = 2131820804;
        public static final int MessengerButtonText_White_Small = 2131820805;
        public static final int MessengerButton_Blue = 2131820793;
        public static final int MessengerButton_Blue_Large = 2131820794;
        public static final int MessengerButton_Blue_Small = 2131820795;
        public static final int MessengerButton_White = 2131820796;
        public static final int MessengerButton_White_Large = 2131820797;
        public static final int MessengerButton_White_Small = 2131820798;
        public static final int com_facebook_button = 2131821143;
        public static final int com_facebook_button_like = 2131821144;
        public static final int com_facebook_button_send = 2131821145;
        public static final int com_facebook_button_share = 2131821146;
        public static final int com_facebook_loginview_default_style = 2131821147;
        public static final int com_facebook_loginview_silver_style = 2131821148;
        public static final int tooltip_bubble_text = 2131821205;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] com_facebook_like_view = {2130968812, 2130968814, 2130968815, 2130968819, 2130968820, 2130968822};
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 0x00000000;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0x00000001;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 0x00000002;
        public static final int com_facebook_like_view_com_facebook_object_id = 0x00000003;
        public static final int com_facebook_like_view_com_facebook_object_type = 0x00000004;
        public static final int com_facebook_like_view_com_facebook_style = 0x00000005;
        public static final int[] com_facebook_login_view = {2130968813, 2130968817, 2130968818, 2130968823};
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0x00000000;
        public static final int com_facebook_login_view_com_facebook_login_text = 0x00000001;
        public static final int com_facebook_login_view_com_facebook_logout_text = 0x00000002;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 0x00000003;
        public static final int[] com_facebook_profile_picture_view = {2130968816, 2130968821};
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 0x00000000;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0x00000001;

        private styleable() {
        }
    }
}
