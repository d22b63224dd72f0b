package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968620;
        public static final int font = 2130969074;
        public static final int fontProviderAuthority = 2130969076;
        public static final int fontProviderCerts = 2130969077;
        public static final int fontProviderFetchStrategy = 2130969079;
        public static final int fontProviderFetchTimeout = 2130969080;
        public static final int fontProviderPackage = 2130969081;
        public static final int fontProviderQuery = 2130969082;
        public static final int fontStyle = 2130969084;
        public static final int fontVariationSettings = 2130969085;
        public static final int fontWeight = 2130969086;
        public static final int ttcIndex = 2130969760;

        private attr() {
        }

    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100411;
        public static final int notification_icon_bg_color = 2131100412;
        public static final int ripple_material_light = 2131100425;
        public static final int secondary_text_default_material_light = 2131100427;

        private color() {
        }

    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165274;
        public static final int compat_button_inset_vertical_material = 2131165275;
        public static final int compat_button_padding_horizontal_material = 2131165276;
        public static final int compat_button_padding_vertical_material = 2131165277;
        public static final int compat_control_corner_material = 2131165278;
        public static final int compat_notification_large_icon_max_height = 2131165279;
        public static final int compat_notification_large_icon_max_width = 2131165280;
        public static final int notification_action_icon_size = 2131166006;
        public static final int notification_action_text_size = 2131166007;
        public static final int notification_big_circle_margin = 2131166008;
        public static final int notification_content_margin_start = 2131166009;
        public static final int notification_large_icon_height = 2131166010;
        public static final int notification_large_icon_width = 2131166011;
        public static final int notification_main_column_padding_top = 2131166012;
        public static final int notification_media_narrow_margin = 2131166013;
        public static final int notification_right_icon_size = 2131166014;
        public static final int notification_right_side_padding_top = 2131166015;
        public static final int notification_small_icon_background_padding = 2131166016;
        public static final int notification_small_icon_size_as_large = 2131166017;
        public static final int notification_subtext_size = 2131166018;
        public static final int notification_top_pad = 2131166019;
        public static final int notification_top_pad_large_text = 2131166020;

        private dimen() {
        }

    }

    public static final class drawable {
        public static final int notification_action_background = 2131230978;
        public static final int notification_bg = 2131230979;
        public static final int notification_bg_low = 2131230980;
        public static final int notification_bg_low_normal = 2131230981;
        public static final int notification_bg_low_pressed = 2131230982;
        public static final int notification_bg_normal = 2131230983;
        public static final int notification_bg_normal_pressed = 2131230984;
        public static final int notification_icon_background = 2131230985;
        public static final int notification_template_icon_bg = 2131230987;
        public static final int notification_template_icon_low_bg = 2131230988;
        public static final int notification_tile_bg = 2131230989;
        public static final int notify_panel_notification_icon_bg = 2131230990;

        private drawable() {
        }

    }

    public static final class id {
        public static final int action_container = 2131296312;
        public static final int action_divider = 2131296314;
        public static final int action_image = 2131296317;
        public static final int action_text = 2131296326;
        public static final int actions = 2131296327;
        public static final int async = 2131296339;
        public static final int blocking = 2131296357;
        public static final int chronometer = 2131296380;
        public static final int forever = 2131296474;
        public static final int icon = 2131296497;
        public static final int icon_group = 2131296498;
        public static final int info = 2131296506;
        public static final int italic = 2131296528;
        public static final int line1 = 2131296538;
        public static final int line3 = 2131296539;
        public static final int normal = 2131296635;
        public static final int notification_background = 2131296636;
        public static final int notification_main_column = 2131296637;
        public static final int notification_main_column_container = 2131296638;
        public static final int right_icon = 2131296696;
        public static final int right_side = 2131296697;
        public static final int tag_transition_group = 2131296779;
        public static final int tag_unhandled_key_event_manager = 2131296780;
        public static final int tag_unhandled_key_listeners = 2131296781;
        public static final int text = 2131296784;
        public static final int text2 = 2131296785;
        public static final int time = 2131296842;
        public static final int title = 2131296843;

        private id() {
        }

    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361860;

        private integer() {
        }

    }

    public static final class layout {
        public static final int notification_action = 2131493009;
        public static final int notification_action_tombstone = 2131493010;
        public static final int notification_template_custom_big = 2131493017;
        public static final int notification_template_icon_group = 2131493018;
        public static final int notification_template_part_chronometer = 2131493022;
        public static final int notification_template_part_time = 2131493023;

        private layout() {
        }

    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131820880;

        private string() {
        }

    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886551;
        public static final int TextAppearance_Compat_Notification_Info = 2131886552;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886554;
        public static final int TextAppearance_Compat_Notification_Time = 2131886557;
        public static final int TextAppearance_Compat_Notification_Title = 2131886559;
        public static final int Widget_Compat_NotificationActionContainer = 2131886921;
        public static final int Widget_Compat_NotificationActionText = 2131886922;

        private style() {
        }

    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 0x00000003;
        public static final int ColorStateListItem_android_alpha = 0x00000001;
        public static final int ColorStateListItem_android_color = 0x00000000;
        public static final int ColorStateListItem_android_lStar = 0x00000002;
        public static final int ColorStateListItem_lStar = 0x00000004;
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static final int FontFamily_fontProviderPackage = 0x00000005;
        public static final int FontFamily_fontProviderQuery = 0x00000006;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static final int GradientColorItem_android_color = 0x00000000;
        public static final int GradientColorItem_android_offset = 0x00000001;
        public static final int GradientColor_android_centerColor = 0x00000007;
        public static final int GradientColor_android_centerX = 0x00000003;
        public static final int GradientColor_android_centerY = 0x00000004;
        public static final int GradientColor_android_endColor = 0x00000001;
        public static final int GradientColor_android_endX = 0x0000000a;
        public static final int GradientColor_android_endY = 0x0000000b;
        public static final int GradientColor_android_gradientRadius = 0x00000005;
        public static final int GradientColor_android_startColor = 0x00000000;
        public static final int GradientColor_android_startX = 0x00000008;
        public static final int GradientColor_android_startY = 0x00000009;
        public static final int GradientColor_android_tileMode = 0x00000006;
        public static final int GradientColor_android_type = 0x00000002;
        public static final int[] ColorStateListItem = new int[] {
            16843173, 16843551, 16844359, 2130968620, 2130969173
        };
        public static final int[] FontFamily = new int[] {
            2130969076, 2130969077, 2130969078, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969083
        };
        public static final int[] FontFamilyFont = new int[] {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130969074, 2130969084, 2130969085,
            2130969086, 2130969760
        };
        public static final int[] GradientColor = new int[] {
            16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
        };
        public static final int[] GradientColorItem = new int[] {
            16843173, 16844052
        };

        private styleable() {
        }

    }

}
