package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968615;
        public static final int font = 2130968826;
        public static final int fontProviderAuthority = 2130968828;
        public static final int fontProviderCerts = 2130968829;
        public static final int fontProviderFetchStrategy = 2130968830;
        public static final int fontProviderFetchTimeout = 2130968831;
        public static final int fontProviderPackage = 2130968832;
        public static final int fontProviderQuery = 2130968833;
        public static final int fontStyle = 2130968834;
        public static final int fontVariationSettings = 2130968835;
        public static final int fontWeight = 2130968836;
        public static final int ttcIndex = 2130969144;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099811;
        public static final int notification_icon_bg_color = 2131099812;
        public static final int ripple_material_light = 2131099822;
        public static final int secondary_text_default_material_light = 2131099824;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131166031;
        public static final int compat_button_inset_vertical_material = 2131166032;
        public static final int compat_button_padding_horizontal_material = 2131166033;
        public static final int compat_button_padding_vertical_material = 2131166034;
        public static final int compat_control_corner_material = 2131166035;
        public static final int compat_notification_large_icon_max_height = 2131166036;
        public static final int compat_notification_large_icon_max_width = 2131166037;
        public static final int notification_action_icon_size = 2131166149;
        public static final int notification_action_text_size = 2131166150;
        public static final int notification_big_circle_margin = 2131166151;
        public static final int notification_content_margin_start = 2131166152;
        public static final int notification_large_icon_height = 2131166153;
        public static final int notification_large_icon_width = 2131166154;
        public static final int notification_main_column_padding_top = 2131166155;
        public static final int notification_media_narrow_margin = 2131166156;
        public static final int notification_right_icon_size = 2131166157;
        public static final int notification_right_side_padding_top = 2131166158;
        public static final int notification_small_icon_background_padding = 2131166159;
        public static final int notification_small_icon_size_as_large = 2131166160;
        public static final int notification_subtext_size = 2131166161;
        public static final int notification_top_pad = 2131166162;
        public static final int notification_top_pad_large_text = 2131166163;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231036;
        public static final int notification_bg = 2131231037;
        public static final int notification_bg_low = 2131231038;
        public static final int notification_bg_low_normal = 2131231039;
        public static final int notification_bg_low_pressed = 2131231040;
        public static final int notification_bg_normal = 2131231041;
        public static final int notification_bg_normal_pressed = 2131231042;
        public static final int notification_icon_background = 2131231043;
        public static final int notification_template_icon_bg = 2131231044;
        public static final int notification_template_icon_low_bg = 2131231045;
        public static final int notification_tile_bg = 2131231046;
        public static final int notify_panel_notification_icon_bg = 2131231047;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361811;
        public static final int action_divider = 2131361813;
        public static final int action_image = 2131361814;
        public static final int action_text = 2131361820;
        public static final int actions = 2131361821;
        public static final int async = 2131361831;
        public static final int blocking = 2131361835;
        public static final int chronometer = 2131361855;
        public static final int forever = 2131361898;
        public static final int icon = 2131361909;
        public static final int icon_group = 2131361910;
        public static final int info = 2131361922;
        public static final int italic = 2131361924;
        public static final int line1 = 2131361951;
        public static final int line3 = 2131361952;
        public static final int normal = 2131361989;
        public static final int notification_background = 2131361990;
        public static final int notification_main_column = 2131361991;
        public static final int notification_main_column_container = 2131361992;
        public static final int right_icon = 2131362021;
        public static final int right_side = 2131362022;
        public static final int tag_transition_group = 2131362070;
        public static final int tag_unhandled_key_event_manager = 2131362071;
        public static final int tag_unhandled_key_listeners = 2131362072;
        public static final int text = 2131362073;
        public static final int text2 = 2131362074;
        public static final int time = 2131362084;
        public static final int title = 2131362085;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427343;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558462;
        public static final int notification_action_tombstone = 2131558463;
        public static final int notification_template_custom_big = 2131558464;
        public static final int notification_template_icon_group = 2131558465;
        public static final int notification_template_part_chronometer = 2131558466;
        public static final int notification_template_part_time = 2131558467;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131820652;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886360;
        public static final int TextAppearance_Compat_Notification_Info = 2131886361;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886362;
        public static final int TextAppearance_Compat_Notification_Time = 2131886363;
        public static final int TextAppearance_Compat_Notification_Title = 2131886364;
        public static final int Widget_Compat_NotificationActionContainer = 2131886530;
        public static final int Widget_Compat_NotificationActionText = 2131886531;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, R.attr.alpha};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
