package com.cb.bunchatugcui;

public final class R {
    private R() {}

    public static final class anim {
        public static final int abc_fade_in             = 2130771968;
        public static final int abc_fade_out            = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter         = 2130771971;
        public static final int abc_popup_exit          = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom     = 2130771974;
        public static final int abc_slide_in_top        = 2130771975;
        public static final int abc_slide_out_bottom    = 2130771976;
        public static final int abc_slide_out_top       = 2130771977;
        public static final int abc_tooltip_enter       = 2130771978;
        public static final int abc_tooltip_exit        = 2130771979;
        public static final int action_dialog_in        = 2130771980;
        public static final int action_dialog_out       = 2130771981;
        public static final int anim_bottom_in          = 2130771982;
        public static final int anim_bottom_out         = 2130771983;
        public static final int anim_left_in            = 2130771984;
        public static final int anim_left_out           = 2130771985;
        public static final int anim_out                = 2130771986;
        public static final int anim_right_in           = 2130771987;
        public static final int anim_right_out          = 2130771988;
        public static final int anim_top_in             = 2130771989;
        public static final int anim_top_out            = 2130771990;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771994;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771995;
        public static final int btn_checkbox_to_checked_icon_null_animation = 2130771996;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771997;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771998;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771999;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772000;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772001;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772002;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772003;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772004;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772005;
        public static final int com_ycuwq_datepicker_dialog_in = 2130772006;
        public static final int com_ycuwq_datepicker_dialog_out = 2130772007;
        public static final int design_bottom_sheet_slide_in = 2130772008;
        public static final int design_bottom_sheet_slide_out = 2130772009;
        public static final int design_snackbar_in      = 2130772010;
        public static final int design_snackbar_out     = 2130772011;
        public static final int fragment_fast_out_extra_slow_in = 2130772012;
        public static final int gift_in                 = 2130772013;
        public static final int gift_out                = 2130772014;
        public static final int image_fade_in           = 2130772015;
        public static final int mtrl_bottom_sheet_slide_in = 2130772018;
        public static final int mtrl_bottom_sheet_slide_out = 2130772019;
        public static final int mtrl_card_lowers_interpolator = 2130772020;
        public static final int nav_default_enter_anim  = 2130772021;
        public static final int nav_default_exit_anim   = 2130772022;
        public static final int nav_default_pop_enter_anim = 2130772023;
        public static final int nav_default_pop_exit_anim = 2130772024;
        public static final int ps_anim_album_dismiss   = 2130772025;
        public static final int ps_anim_album_show      = 2130772026;
        public static final int ps_anim_alpha_enter     = 2130772027;
        public static final int ps_anim_alpha_exit      = 2130772028;
        public static final int ps_anim_anticipate_interpolator = 2130772029;
        public static final int ps_anim_down_out        = 2130772030;
        public static final int ps_anim_enter           = 2130772031;
        public static final int ps_anim_exit            = 2130772032;
        public static final int ps_anim_fade_in         = 2130772033;
        public static final int ps_anim_fade_out        = 2130772034;
        public static final int ps_anim_fall_enter      = 2130772035;
        public static final int ps_anim_layout_fall_enter = 2130772036;
        public static final int ps_anim_modal_in        = 2130772037;
        public static final int ps_anim_modal_out       = 2130772038;
        public static final int ps_anim_overshoot_interpolator = 2130772039;
        public static final int ps_anim_up_in           = 2130772040;
        public static final int scale_enter_animation   = 2130772041;
        public static final int scale_out_animation     = 2130772042;
        public static final int translate_center_to_right = 2130772043;
        public static final int translate_right_to_center = 2130772044;
        public static final int ucrop_item_animation_fall_down = 2130772052;
        public static final int ucrop_layout_animation_fall_down = 2130772053;
        public static final int ucrop_loader_circle_path = 2130772054;
        public static final int ucrop_loader_circle_scale = 2130772055;

        private anim() {}
    }

    public static final class animator {
        public static final int design_appbar_state_list_animator = 2130837504;
        public static final int design_fab_hide_motion_spec = 2130837505;
        public static final int design_fab_show_motion_spec = 2130837506;
        public static final int fragment_close_enter    = 2130837507;
        public static final int fragment_close_exit     = 2130837508;
        public static final int fragment_fade_enter     = 2130837509;
        public static final int fragment_fade_exit      = 2130837510;
        public static final int fragment_open_enter     = 2130837511;
        public static final int fragment_open_exit      = 2130837512;
        public static final int linear_indeterminate_line1_head_interpolator = 2130837513;
        public static final int linear_indeterminate_line1_tail_interpolator = 2130837514;
        public static final int linear_indeterminate_line2_head_interpolator = 2130837515;
        public static final int linear_indeterminate_line2_tail_interpolator = 2130837516;
        public static final int mtrl_btn_state_list_anim = 2130837517;
        public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;
        public static final int mtrl_card_state_list_anim = 2130837519;
        public static final int mtrl_chip_state_list_anim = 2130837520;
        public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837521;
        public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837522;
        public static final int mtrl_extended_fab_hide_motion_spec = 2130837523;
        public static final int mtrl_extended_fab_show_motion_spec = 2130837524;
        public static final int mtrl_extended_fab_state_list_animator = 2130837525;
        public static final int mtrl_fab_hide_motion_spec = 2130837526;
        public static final int mtrl_fab_show_motion_spec = 2130837527;
        public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837528;
        public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837529;
        public static final int nav_default_enter_anim   = 2130837530;
        public static final int nav_default_exit_anim    = 2130837531;
        public static final int nav_default_pop_enter_anim = 2130837532;
        public static final int nav_default_pop_exit_anim = 2130837533;
        public static final int scale_with_alpha        = 2130837534;

        private animator() {}
    }

    public static final class array {
        public static final int exo_playback_speeds         = 2130903042;
        public static final int exo_speed_multiplied_by_100 = 2130903043;

        private array() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs          = 2131034112;
        public static final int abc_config_actionMenuItemAllCaps   = 2131034113;
        public static final int mtrl_btn_textappearance_all_caps   = 2131034117;

        private bool() {}
    }

    // The app's resource table has one R per package; these bind the names the ugc files use to
    // the generated app R (package com.cb.bunchathomeui), which holds every id and layout.
    public static final class id {
        public static final int delete_btn     = com.cb.bunchathomeui.R.id.delete_btn;
        public static final int iv_checked     = com.cb.bunchathomeui.R.id.iv_checked;
        public static final int report_text    = com.cb.bunchathomeui.R.id.report_text;
        public static final int rounded_img    = com.cb.bunchathomeui.R.id.rounded_img;
        public static final int toolbar        = com.cb.bunchathomeui.R.id.toolbar;
        public static final int video_play_btn = com.cb.bunchathomeui.R.id.video_play_btn;
        public static final int iv_black_avatar = com.cb.bunchathomeui.R.id.iv_black_avatar;
        public static final int iv_profile_avatar = com.cb.bunchathomeui.R.id.iv_profile_avatar;
        public static final int multiple_view = com.cb.bunchathomeui.R.id.multiple_view;
        public static final int recycler_view = com.cb.bunchathomeui.R.id.recycler_view;
        public static final int refresh_layout = com.cb.bunchathomeui.R.id.refresh_layout;
        public static final int rv_profile_album = com.cb.bunchathomeui.R.id.rv_profile_album;
        public static final int rv_report_reasons = com.cb.bunchathomeui.R.id.rv_report_reasons;
        public static final int tv_album_tip_cancel = com.cb.bunchathomeui.R.id.tv_album_tip_cancel;
        public static final int tv_album_tip_confirm = com.cb.bunchathomeui.R.id.tv_album_tip_confirm;
        public static final int tv_black_name = com.cb.bunchathomeui.R.id.tv_black_name;
        public static final int tv_black_remove = com.cb.bunchathomeui.R.id.tv_black_remove;
        public static final int tv_pre_block = com.cb.bunchathomeui.R.id.tv_pre_block;
        public static final int tv_pre_cancel = com.cb.bunchathomeui.R.id.tv_pre_cancel;
        public static final int tv_pre_report = com.cb.bunchathomeui.R.id.tv_pre_report;
        public static final int tv_profile_name = com.cb.bunchathomeui.R.id.tv_profile_name;
        public static final int tv_report_submit = com.cb.bunchathomeui.R.id.tv_report_submit;
        public static final int tv_profile_album_add = com.cb.bunchathomeui.R.id.tv_profile_album_add;

        private id() {}
    }

    public static final class layout {
        public static final int item_profile_album = com.cb.bunchathomeui.R.layout.item_profile_album;
        public static final int item_report_list   = com.cb.bunchathomeui.R.layout.item_report_list;
        public static final int activity_blacklist = com.cb.bunchathomeui.R.layout.activity_blacklist;
        public static final int activity_ugc_profile = com.cb.bunchathomeui.R.layout.activity_ugc_profile;
        public static final int dialog_album_tip = com.cb.bunchathomeui.R.layout.dialog_album_tip;
        public static final int dialog_pre_report = com.cb.bunchathomeui.R.layout.dialog_pre_report;
        public static final int dialog_report = com.cb.bunchathomeui.R.layout.dialog_report;
        public static final int item_black_list = com.cb.bunchathomeui.R.layout.item_black_list;

        private layout() {}
    }

    public static final class string {
        public static final int blacklist = com.cb.bunchathomeui.R.string.blacklist;
        public static final int net_error = com.cb.bunchathomeui.R.string.net_error;
        public static final int refresh_error = com.cb.bunchathomeui.R.string.refresh_error;
        public static final int str_block_done = com.cb.bunchathomeui.R.string.str_block_done;
        public static final int str_my_profile = com.cb.bunchathomeui.R.string.str_my_profile;
        public static final int str_report_done = com.cb.bunchathomeui.R.string.str_report_done;
        public static final int text_no_data = com.cb.bunchathomeui.R.string.text_no_data;

        private string() {}
    }

    public static final class drawable {
        public static final int ic_album_video = com.cb.bunchathomeui.R.drawable.ic_album_video;
        public static final int icon_back_white_bunchat = com.cb.bunchathomeui.R.drawable.icon_back_white_bunchat;
        public static final int icon_net_error = com.cb.bunchathomeui.R.drawable.icon_net_error;
        public static final int icon_no_content = com.cb.bunchathomeui.R.drawable.icon_no_content;
        public static final int selector_report_check = com.cb.bunchathomeui.R.drawable.selector_report_check;
        public static final int shape_placeholder = com.cb.bunchathomeui.R.drawable.shape_placeholder;

        private drawable() {}
    }

    public static final class color {
        public static final int translate = com.cb.bunchathomeui.R.color.translate;
        public static final int white90 = com.cb.bunchathomeui.R.color.white90;

        private color() {}
    }
}
