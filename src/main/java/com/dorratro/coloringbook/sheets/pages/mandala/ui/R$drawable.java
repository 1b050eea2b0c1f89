package com.dorratro.coloringbook.sheets.pages.mandala.ui;

/**
 * Final with a private constructor, the class cannot be extended or instantiated, so its constants
 * are reached only as static fields.
 */
public final class R$drawable {
  /**
   * The abc_ entries down to abc_vector_test take 79 consecutive values, 2131230731 through
   * 2131230809, without a gap.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230731;
  
  public static final int abc_action_bar_item_background_material = 2131230732;
  
  public static final int abc_btn_borderless_material = 2131230733;
  
  public static final int abc_btn_check_material = 2131230734;
  
  public static final int abc_btn_check_material_anim = 2131230735;
  
  /**
   * Name suffixes do not track identifier values: _000 here and _015 on the next line hold
   * 2131230736 and 2131230737, just one apart, and the radio and switch pairs below follow the
   * same pattern.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230736;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230737;
  
  public static final int abc_btn_colored_material = 2131230738;
  
  public static final int abc_btn_default_mtrl_shape = 2131230739;
  
  public static final int abc_btn_radio_material = 2131230740;
  
  public static final int abc_btn_radio_material_anim = 2131230741;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230742;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230743;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230744;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230745;
  
  public static final int abc_cab_background_internal_bg = 2131230746;
  
  public static final int abc_cab_background_top_material = 2131230747;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230748;
  
  public static final int abc_control_background_material = 2131230749;
  
  public static final int abc_dialog_material_background = 2131230750;
  
  public static final int abc_edit_text_material = 2131230751;
  
  public static final int abc_ic_ab_back_material = 2131230752;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230753;
  
  public static final int abc_ic_clear_material = 2131230754;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230755;
  
  public static final int abc_ic_go_search_api_material = 2131230756;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230757;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_menu_overflow_material = 2131230759;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230760;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230761;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230762;
  
  public static final int abc_ic_search_api_material = 2131230763;
  
  public static final int abc_ic_voice_search_api_material = 2131230764;
  
  public static final int abc_item_background_holo_dark = 2131230765;
  
  public static final int abc_item_background_holo_light = 2131230766;
  
  public static final int abc_list_divider_material = 2131230767;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230768;
  
  public static final int abc_list_focused_holo = 2131230769;
  
  public static final int abc_list_longpressed_holo = 2131230770;
  
  public static final int abc_list_pressed_holo_dark = 2131230771;
  
  public static final int abc_list_pressed_holo_light = 2131230772;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230774;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230775;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230776;
  
  public static final int abc_list_selector_holo_dark = 2131230777;
  
  public static final int abc_list_selector_holo_light = 2131230778;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
  
  public static final int abc_popup_background_mtrl_mult = 2131230780;
  
  public static final int abc_ratingbar_indicator_material = 2131230781;
  
  public static final int abc_ratingbar_material = 2131230782;
  
  public static final int abc_ratingbar_small_material = 2131230783;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
  
  public static final int abc_seekbar_thumb_material = 2131230789;
  
  public static final int abc_seekbar_tick_mark_material = 2131230790;
  
  public static final int abc_seekbar_track_material = 2131230791;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230792;
  
  public static final int abc_spinner_textfield_background_material = 2131230793;
  
  public static final int abc_star_black_48dp = 2131230794;
  
  public static final int abc_star_half_black_48dp = 2131230795;
  
  public static final int abc_switch_thumb_material = 2131230796;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230797;
  
  public static final int abc_tab_indicator_material = 2131230798;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
  
  public static final int abc_text_cursor_material = 2131230800;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230801;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230802;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230803;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  
  public static final int abc_textfield_search_material = 2131230808;
  
  public static final int abc_vector_test = 2131230809;
  
  public static final int ad = 2131230812;
  
  public static final int avd_hide_password = 2131230813;
  
  public static final int avd_show_password = 2131230814;
  
  /**
   * Values 2131230815 and 2131230816 are skipped between avd_show_password at 2131230814 and this
   * field at 2131230817.
   */
  public static final int bg_circle = 2131230817;
  
  public static final int bg_selector = 2131230818;
  
  public static final int bg_tab = 2131230819;
  
  public static final int bg_tab_indicator = 2131230820;
  
  /**
   * Three values, 2131230821 to 2131230823, are unused after bg_tab_indicator; from here the two
   * checkbox states and both directions of change between them take four consecutive identifiers,
   * 2131230824 to 2131230827.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230824;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230825;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230826;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230827;
  
  /**
   * The radio drawables mirror the checkbox layout, off, off-to-on, on and on-to-off at 2131230828
   * to 2131230831, so each transition direction is its own constant.
   */
  public static final int btn_radio_off_mtrl = 2131230828;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230829;
  
  public static final int btn_radio_on_mtrl = 2131230830;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230831;
  
  /**
   * The widest gap in the class lies just above: btn_radio_on_to_off_mtrl_animation is 2131230831
   * and this field 2131230857, so the 25 values in between belong to no field here.
   */
  public static final int common_full_open_on_phone = 2131230857;
  
  /**
   * From here to the end of the common_ group the values stay consecutive, ending at 2131230875,
   * so these 19 fields, counting common_full_open_on_phone, span exactly 19 numbers.
   */
  public static final int common_google_signin_btn_icon_dark = 2131230858;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131230859;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131230860;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230861;
  
  public static final int common_google_signin_btn_icon_disabled = 2131230862;
  
  public static final int common_google_signin_btn_icon_light = 2131230863;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131230864;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131230865;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230866;
  
  public static final int common_google_signin_btn_text_dark = 2131230867;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131230868;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131230869;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230870;
  
  public static final int common_google_signin_btn_text_disabled = 2131230871;
  
  public static final int common_google_signin_btn_text_light = 2131230872;
  
  public static final int common_google_signin_btn_text_light_focused = 2131230873;
  
  public static final int common_google_signin_btn_text_light_normal = 2131230874;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131230875;
  
  public static final int design_fab_background = 2131230876;
  
  public static final int design_ic_visibility = 2131230877;
  
  public static final int design_ic_visibility_off = 2131230878;
  
  public static final int design_password_eye = 2131230879;
  
  public static final int design_snackbar_background = 2131230880;
  
  /**
   * Four values, 2131230881 to 2131230884, are skipped after design_snackbar_background; the
   * stretch from here up to ic_back alternates short runs with gaps of two or three values.
   */
  public static final int effect_none = 2131230885;
  
  public static final int effect_shadow = 2131230886;
  
  public static final int filter_none = 2131230890;
  
  public static final int googleg_disabled_color_18 = 2131230894;
  
  public static final int googleg_standard_color_18 = 2131230895;
  
  public static final int hue_strip = 2131230899;
  
  public static final int ic_back = 2131230902;
  
  /**
   * Active and inactive forms get their own adjacent values, 2131230908 and 2131230909, and unlike
   * ic_undo and ic_redo there is no plain ic_border entry, so a reference to a border icon from
   * this class names one of the two states.
   */
  public static final int ic_border_active = 2131230908;
  
  public static final int ic_border_inactive = 2131230909;
  
  public static final int ic_clock_black_24dp = 2131230913;
  
  /**
   * Each icon and its _background partner sit one apart, 2131230916 and 2131230917 here; the
   * ic_gradient, ic_my_palette and ic_palette pairs below follow the same pattern at 938/939,
   * 965/966 and 973/974 in the last three digits.
   */
  public static final int ic_color = 2131230916;
  
  public static final int ic_color_background = 2131230917;
  
  public static final int ic_cursor = 2131230923;
  
  public static final int ic_done = 2131230925;
  
  public static final int ic_dot = 2131230926;
  
  /**
   * Eleven values, 2131230927 to 2131230937, lie unused between ic_dot and this field.
   */
  public static final int ic_gradient = 2131230938;
  
  public static final int ic_gradient_background = 2131230939;
  
  public static final int ic_keyboard_black_24dp = 2131230950;
  
  public static final int ic_m3_chip_check = 2131230956;
  
  public static final int ic_m3_chip_checked_circle = 2131230957;
  
  public static final int ic_m3_chip_close = 2131230958;
  
  public static final int ic_mtrl_checked_circle = 2131230961;
  
  public static final int ic_mtrl_chip_checked_black = 2131230962;
  
  public static final int ic_mtrl_chip_checked_circle = 2131230963;
  
  public static final int ic_mtrl_chip_close_circle = 2131230964;
  
  public static final int ic_my_palette = 2131230965;
  
  public static final int ic_my_palette_background = 2131230966;
  
  public static final int ic_ok = 2131230970;
  
  public static final int ic_palette = 2131230973;
  
  public static final int ic_palette_background = 2131230974;
  
  /**
   * Undo and redo each come as three consecutive identifiers, plain, active and inactive:
   * 2131230980 to 2131230982 for redo and 2131231013 to 2131231015 for undo, so each state is a
   * separate constant rather than an offset from the plain icon.
   */
  public static final int ic_redo = 2131230980;
  
  public static final int ic_redo_active = 2131230981;
  
  public static final int ic_redo_inactive = 2131230982;
  
  public static final int ic_reset = 2131230985;
  
  /**
   * ic_reset at 2131230985 and this field at 2131231000 leave 14 values unassigned, and another
   * six follow before ic_tap at 2131231007.
   */
  public static final int ic_slide = 2131231000;
  
  public static final int ic_tap = 2131231007;
  
  /**
   * From ic_tap to ic_trash the five values 2131231007 to 2131231011 are consecutive; 2131231012
   * is then skipped before ic_undo.
   */
  public static final int ic_tap_all = 2131231008;
  
  public static final int ic_tool = 2131231009;
  
  public static final int ic_transparent_background = 2131231010;
  
  public static final int ic_trash = 2131231011;
  
  public static final int ic_undo = 2131231013;
  
  public static final int ic_undo_active = 2131231014;
  
  public static final int ic_undo_inactive = 2131231015;
  
  /**
   * After ic_undo_inactive at 2131231015 ten values are skipped to reach 2131231026 here, and ten
   * more before m3_appbar_background at 2131231037.
   */
  public static final int install = 2131231026;
  
  /**
   * The m3_, material_ and mtrl_ entries down to mtrl_tabs_default_indicator form one unbroken run
   * of 28 values, 2131231037 through 2131231064.
   */
  public static final int m3_appbar_background = 2131231037;
  
  public static final int m3_popupmenu_background_overlay = 2131231038;
  
  public static final int m3_radiobutton_ripple = 2131231039;
  
  public static final int m3_selection_control_ripple = 2131231040;
  
  public static final int m3_tabs_background = 2131231041;
  
  public static final int m3_tabs_line_indicator = 2131231042;
  
  public static final int m3_tabs_rounded_line_indicator = 2131231043;
  
  public static final int m3_tabs_transparent_background = 2131231044;
  
  public static final int material_cursor_drawable = 2131231045;
  
  public static final int material_ic_calendar_black_24dp = 2131231046;
  
  public static final int material_ic_clear_black_24dp = 2131231047;
  
  public static final int material_ic_edit_black_24dp = 2131231048;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231049;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231050;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231051;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231052;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231053;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231054;
  
  public static final int mtrl_dialog_background = 2131231055;
  
  public static final int mtrl_dropdown_arrow = 2131231056;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231057;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231058;
  
  public static final int mtrl_ic_cancel = 2131231059;
  
  public static final int mtrl_ic_error = 2131231060;
  
  public static final int mtrl_navigation_bar_item_background = 2131231061;
  
  public static final int mtrl_popupmenu_background = 2131231062;
  
  public static final int mtrl_popupmenu_background_overlay = 2131231063;
  
  public static final int mtrl_tabs_default_indicator = 2131231064;
  
  /**
   * Six values, 2131231065 to 2131231070, are skipped before this field, and one more, 2131231072,
   * before the notification entries.
   */
  public static final int navigation_empty_icon = 2131231071;
  
  /**
   * The eleven notification_ entries that start here are consecutive, 2131231073 through
   * 2131231083; notify_panel_notification_icon_bg then skips 2131231084.
   */
  public static final int notification_action_background = 2131231073;
  
  public static final int notification_bg = 2131231074;
  
  public static final int notification_bg_low = 2131231075;
  
  public static final int notification_bg_low_normal = 2131231076;
  
  public static final int notification_bg_low_pressed = 2131231077;
  
  public static final int notification_bg_normal = 2131231078;
  
  public static final int notification_bg_normal_pressed = 2131231079;
  
  public static final int notification_icon_background = 2131231080;
  
  public static final int notification_template_icon_bg = 2131231081;
  
  public static final int notification_template_icon_low_bg = 2131231082;
  
  public static final int notification_tile_bg = 2131231083;
  
  public static final int notify_panel_notification_icon_bg = 2131231085;
  
  /**
   * Sixteen values, 2131231086 to 2131231101, separate notify_panel_notification_icon_bg from this
   * field, which with test_level_drawable and both tooltip_frame entries takes the last four
   * values, 2131231102 to 2131231105, without a gap.
   */
  public static final int test_custom_background = 2131231102;
  
  public static final int test_level_drawable = 2131231103;
  
  public static final int tooltip_frame_dark = 2131231104;
  
  /**
   * At 2131231105 this is the highest identifier in the class, still below the lowest font
   * identifier, 2131296256, so the drawable and font ranges do not meet.
   */
  public static final int tooltip_frame_light = 2131231105;
  
  /**
   * The empty private constructor blocks instantiation from outside the class.
   */
  private R$drawable() {}
}
