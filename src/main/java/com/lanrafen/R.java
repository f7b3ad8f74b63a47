package com.lanrafen;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black = 0x7f060021;
        public static int purple_200 = 0x7f0600d6;
        public static int purple_500 = 0x7f0600d7;
        public static int purple_700 = 0x7f0600d8;
        public static int teal_200 = 0x7f0600e6;
        public static int teal_700 = 0x7f0600e7;
        public static int universal_background = 0x7f0600ec;
        public static int white = 0x7f0600ef;
    }
    public static final class drawable {
        private drawable() {}
        public static int contact_us_icon = 0x7f0800cc;
        public static int gradeint_icon = 0x7f0800cd;
        public static int ic_app_icon = 0x7f0800ce;
        public static int ic_arrow_down = 0x7f0800cf;
        public static int ic_arrow_right = 0x7f0800d0;
        public static int ic_category = 0x7f0800d7;
        public static int ic_close = 0x7f0800d9;
        public static int ic_close_eye = 0x7f0800da;
        public static int ic_coming_soon = 0x7f0800db;
        public static int ic_display = 0x7f0800dc;
        public static int ic_display_pass = 0x7f0800dd;
        public static int ic_error = 0x7f0800de;
        public static int ic_error_images = 0x7f0800df;
        public static int ic_forward = 0x7f0800e0;
        public static int ic_framer = 0x7f080118;
        public static int ic_full_screen = 0x7f0800e1;
        public static int ic_google = 0x7f0800e2;
        public static int ic_home = 0x7f0800e3;
        public static int ic_language = 0x7f0800e5;
        public static int ic_launcher_background = 0x7f0800e6;
        public static int ic_launcher_foreground = 0x7f0800e7;
        public static int ic_loading = 0x7f0800e8;
        public static int ic_location = 0x7f0800e9;
        public static int ic_lock = 0x7f0800ea;
        public static int ic_navigation_tv = 0x7f0800ef;
        public static int ic_network_error = 0x7f0800f0;
        public static int ic_next = 0x7f080119;
        public static int ic_no_repeat = 0x7f08011a;
        public static int ic_no_shuffle = 0x7f08011b;
        public static int ic_open_eye = 0x7f0800f1;
        public static int ic_pause = 0x7f0800f2;
        public static int ic_placeholder = 0x7f0800f3;
        public static int ic_placeholder_20 = 0x7f0800f4;
        public static int ic_placeholder_v1 = 0x7f0800f5;
        public static int ic_play = 0x7f0800f6;
        public static int ic_plus = 0x7f0800f7;
        public static int ic_previous = 0x7f08011c;
        public static int ic_profile = 0x7f0800f8;
        public static int ic_repeat = 0x7f08011d;
        public static int ic_repeat_one = 0x7f08011e;
        public static int ic_rewind = 0x7f0800f9;
        public static int ic_search = 0x7f0800fa;
        public static int ic_search_reveresed = 0x7f0800fb;
        public static int ic_settings = 0x7f0800fc;
        public static int ic_share = 0x7f0800fd;
        public static int ic_shuffle = 0x7f08011f;
        public static int ic_sub_play = 0x7f0800fe;
        public static int ic_subtitle = 0x7f0800ff;
        public static int ic_tick = 0x7f080100;
        public static int ic_tv = 0x7f080101;
        public static int ic_tv_navigation = 0x7f080102;
        public static int ic_video_library = 0x7f080103;
        public static int ic_volume = 0x7f080104;
        public static int login_cover = 0x7f080105;
        public static int placeholder = 0x7f080128;
        public static int test_pic = 0x7f08012b;
    }
    public static final class font {
        private font() {}
        public static int yekanbakh_black = 0x7f090001;
        public static int yekanbakh_bold = 0x7f090002;
        public static int yekanbakh_extrablack = 0x7f090003;
        public static int yekanbakh_extrabold = 0x7f090004;
        public static int yekanbakh_light = 0x7f090005;
        public static int yekanbakh_regular = 0x7f090006;
        public static int yekanbakh_semibold = 0x7f090007;
        public static int yekanbakh_thin = 0x7f090008;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;
    }
    public static final class raw {
        private raw() {}
        public static int loading_lanrafen = 0x7f100001;
    }
    public static final class string {
        private string() {}
        public static int about_us = 0x7f11001b;
        public static int accept_rules = 0x7f11001c;
        public static int account_type = 0x7f11001d;
        public static int all_episodes = 0x7f11001e;
        public static int app_name = 0x7f110020;
        public static int application_setting = 0x7f110022;
        public static int authority = 0x7f110023;
        public static int baseUrl = 0x7f110025;
        public static int bottom_nav_category = 0x7f110026;
        public static int bottom_nav_home = 0x7f110027;
        public static int bottom_nav_profile = 0x7f110028;
        public static int bottom_nav_search = 0x7f110029;
        public static int bottom_nav_tv = 0x7f11002a;
        public static int bug_item_audio_only = 0x7f11002d;
        public static int bug_item_audio_sync_issue = 0x7f11002e;
        public static int bug_item_incomplete_video = 0x7f11002f;
        public static int bug_item_other = 0x7f110030;
        public static int bug_item_subtitle_issue = 0x7f110031;
        public static int bug_item_video_not_playing = 0x7f110032;
        public static int bug_item_video_quality_issue = 0x7f110033;
        public static int buy_subscription = 0x7f110034;
        public static int buy_subscription_lanrafen = 0x7f110035;
        public static int conditions = 0x7f110056;
        public static int contact_us = 0x7f110057;
        public static int continue_to_watch = 0x7f110058;
        public static int countinue = 0x7f11005a;
        public static int countinue_with = 0x7f11005b;
        public static int country_iraq = 0x7f11005c;
        public static int default_lang = 0x7f11005e;
        public static int default_web_client_id = 0x7f110060;
        public static int email = 0x7f110063;
        public static int email_that_got_code = 0x7f110064;
        public static int episode = 0x7f110065;
        public static int episodes = 0x7f110066;
        public static int error = 0x7f110067;
        public static int error_getting_data = 0x7f110068;
        public static int firebase_auth_token = 0x7f1100a4;
        public static int forgot_password = 0x7f1100a5;
        public static int gcm_defaultSenderId = 0x7f1100a6;
        public static int google_api_key = 0x7f1100a7;
        public static int google_app_id = 0x7f1100a8;
        public static int google_crash_reporting_api_key = 0x7f1100a9;
        public static int google_storage_bucket = 0x7f1100aa;
        public static int guide = 0x7f1100ab;
        public static int have_discount_code = 0x7f1100ac;
        public static int have_referral_code = 0x7f1100ad;
        public static int home_page = 0x7f1100af;
        public static int language = 0x7f1100b4;
        public static int login = 0x7f1100b5;
        public static int login_detail = 0x7f1100b6;
        public static int login_with_otp = 0x7f1100b7;
        public static int login_with_password = 0x7f1100b8;
        public static int more_detail = 0x7f110105;
        public static int most_searched = 0x7f110106;
        public static int movie_description = 0x7f110107;
        public static int movie_summry = 0x7f110108;
        public static int my_list = 0x7f11012c;
        public static int no_internet = 0x7f110130;
        public static int no_internet_description = 0x7f110131;
        public static int nothing_found = 0x7f110133;
        public static int numberOfLiveChannels = 0x7f110134;
        public static int password = 0x7f110135;
        public static int pay = 0x7f11013b;
        public static int plz_wait_more = 0x7f11013c;
        public static int privacy_policies = 0x7f11013d;
        public static int project_id = 0x7f11013e;
        public static int quality = 0x7f11013f;
        public static int quality_auto = 0x7f110140;
        public static int quality_auto_with_default = 0x7f110141;
        public static int relative_series = 0x7f110144;
        public static int report_bug = 0x7f110145;
        public static int report_bug_submit = 0x7f110146;
        public static int report_bug_title = 0x7f110147;
        public static int search = 0x7f110148;
        public static int search_hint = 0x7f110149;
        public static int search_result = 0x7f11014b;
        public static int season_num = 0x7f11014c;
        public static int seasons = 0x7f11014d;
        public static int setting = 0x7f11014f;
        public static int sign_up = 0x7f110150;
        public static int signup_detail = 0x7f110151;
        public static int signup_lanrafen = 0x7f110152;
        public static int speed = 0x7f110154;
        public static int sub_et_discount_hint = 0x7f110159;
        public static int sub_et_referral_hint = 0x7f11015a;
        public static int submit = 0x7f11015b;
        public static int submit_btn = 0x7f11015c;
        public static int suggested_movies = 0x7f11015d;
        public static int title_coming_soon = 0x7f110161;
        public static int title_coming_soon_txt = 0x7f110162;
        public static int try_again = 0x7f110165;
        public static int watch = 0x7f110166;
        public static int watch_all = 0x7f110167;
        public static int watch_trailer = 0x7f110168;
        public static int wellcome_to_lanrafen = 0x7f110169;
    }
    public static final class style {
        private style() {}
        public static int Theme_Lanrafen = 0x7f1201c4;
    }
    public static final class xml {
        private xml() {}
        public static int authenticator = 0x7f140000;
        public static int backup_rules = 0x7f140001;
        public static int data_extraction_rules = 0x7f140002;
        public static int network_security_config = 0x7f140004;
        public static int user_sync_meta = 0x7f14000a;
    }
}
