/*
 * Maps fixed names to int identifier constants, 360 of them, declared in ascending value order
 * with names in ASCII order, and every value starts with the same upper sixteen bits, 0x7f06.
 * There is no logic and no changing state. Each field is a public static final int with a literal
 * initializer, so Java treats it as a compile-time constant and copies its value into any class
 * that reads it. Callers only read these fields by name; there is no call order to respect and
 * nothing to set up first. The private constructor and the final modifier leave the class usable
 * only as a holder of static constants.
 */
package com.dorvonix.base;

/**
 * Declared final, and its only constructor is private, so outside code can neither subclass it nor
 * create an instance of it. Every member is static, so nothing here depends on an instance. The
 * dollar sign is an ordinary character in a Java identifier, so source that refers to this
 * top-level class writes R$dimen literally, as in R$dimen.abc_switch_padding.
 */
public final class R$dimen {
  /**
   * Opens a run of 78 fields whose names share the abc_ prefix, valued 0x7f060438 through
   * 0x7f060485 with no gaps: 0x485 minus 0x438 is 0x4D, or 77, plus one for the first entry gives
   * 78, matching the number of declarations. In decimal this first value is 2131100728, which is
   * the form a debugger or log shows when it prints the int rather than the hex written here.
   */
  public static final int abc_action_bar_content_inset_material=0x7f060438;

  /**
   * Exactly one above the previous field. Inside a contiguous run each next field is the prior
   * value plus one, but that holds only inside a run, so never derive one constant from another by
   * arithmetic; read each by its own name.
   */
  public static final int abc_action_bar_content_inset_with_nav=0x7f060439;

  /**
   * Like every field here, this is a constant variable in the Java sense. A class compiled against
   * it embeds 0x7f06043a directly, so a changed literal here reaches already-compiled readers only
   * after they are recompiled. Reading the field also never forces R$dimen to be initialized.
   */
  public static final int abc_action_bar_default_height_material=0x7f06043a;

  /**
   * Because the compiler knows these values, fields such as this can serve as case labels in a
   * switch. Two labels in one switch must not resolve to the same number, and that cannot happen
   * with these fields, since the values strictly rise and no two fields share one.
   */
  public static final int abc_action_bar_default_padding_end_material=0x7f06043b;

  /**
   * Being public, these fields can also be looked up by reflection, for example through
   * Class.getField, and the name must match letter for letter, including case, as with
   * mtrl_tooltip_arrowSize further down.
   */
  public static final int abc_action_bar_default_padding_start_material=0x7f06043c;

  public static final int abc_action_bar_elevation_material=0x7f06043d;

  public static final int abc_action_bar_icon_vertical_padding_material=0x7f06043e;

  public static final int abc_action_bar_overflow_padding_end_material=0x7f06043f;

  public static final int abc_action_bar_overflow_padding_start_material=0x7f060440;

  public static final int abc_action_bar_stacked_max_height=0x7f060441;

  public static final int abc_action_bar_stacked_tab_max_width=0x7f060442;

  public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f060443;

  public static final int abc_action_bar_subtitle_top_margin_material=0x7f060444;

  public static final int abc_action_button_min_height_material=0x7f060445;

  public static final int abc_action_button_min_width_material=0x7f060446;

  public static final int abc_action_button_min_width_overflow_material=0x7f060447;

  public static final int abc_alert_dialog_button_bar_height=0x7f060448;

  public static final int abc_alert_dialog_button_dimen=0x7f060449;

  public static final int abc_button_inset_horizontal_material=0x7f06044a;

  public static final int abc_button_inset_vertical_material=0x7f06044b;

  public static final int abc_button_padding_horizontal_material=0x7f06044c;

  public static final int abc_button_padding_vertical_material=0x7f06044d;

  public static final int abc_cascading_menus_min_smallest_width=0x7f06044e;

  public static final int abc_config_prefDialogWidth=0x7f06044f;

  public static final int abc_control_corner_material=0x7f060450;

  public static final int abc_control_inset_material=0x7f060451;

  public static final int abc_control_padding_material=0x7f060452;

  public static final int abc_dialog_corner_radius_material=0x7f060453;

  public static final int abc_dialog_fixed_height_major=0x7f060454;

  public static final int abc_dialog_fixed_height_minor=0x7f060455;

  public static final int abc_dialog_fixed_width_major=0x7f060456;

  public static final int abc_dialog_fixed_width_minor=0x7f060457;

  public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f060458;

  public static final int abc_dialog_list_padding_top_no_title=0x7f060459;

  public static final int abc_dialog_min_width_major=0x7f06045a;

  public static final int abc_dialog_min_width_minor=0x7f06045b;

  public static final int abc_dialog_padding_material=0x7f06045c;

  public static final int abc_dialog_padding_top_material=0x7f06045d;

  public static final int abc_dialog_title_divider_material=0x7f06045e;

  public static final int abc_disabled_alpha_material_dark=0x7f06045f;

  public static final int abc_disabled_alpha_material_light=0x7f060460;

  public static final int abc_dropdownitem_icon_width=0x7f060461;

  public static final int abc_dropdownitem_text_padding_left=0x7f060462;

  public static final int abc_dropdownitem_text_padding_right=0x7f060463;

  public static final int abc_edit_text_inset_bottom_material=0x7f060464;

  public static final int abc_edit_text_inset_horizontal_material=0x7f060465;

  public static final int abc_edit_text_inset_top_material=0x7f060466;

  public static final int abc_floating_window_z=0x7f060467;

  public static final int abc_list_item_height_large_material=0x7f060468;

  public static final int abc_list_item_height_material=0x7f060469;

  public static final int abc_list_item_height_small_material=0x7f06046a;

  public static final int abc_list_item_padding_horizontal_material=0x7f06046b;

  public static final int abc_panel_menu_list_width=0x7f06046c;

  public static final int abc_progress_bar_height_material=0x7f06046d;

  public static final int abc_search_view_preferred_height=0x7f06046e;

  public static final int abc_search_view_preferred_width=0x7f06046f;

  public static final int abc_seekbar_track_background_height_material=0x7f060470;

  public static final int abc_seekbar_track_progress_height_material=0x7f060471;

  public static final int abc_select_dialog_padding_start_material=0x7f060472;

  public static final int abc_switch_padding=0x7f060473;

  public static final int abc_text_size_body_1_material=0x7f060474;

  public static final int abc_text_size_body_2_material=0x7f060475;

  public static final int abc_text_size_button_material=0x7f060476;

  public static final int abc_text_size_caption_material=0x7f060477;

  public static final int abc_text_size_display_1_material=0x7f060478;

  public static final int abc_text_size_display_2_material=0x7f060479;

  public static final int abc_text_size_display_3_material=0x7f06047a;

  public static final int abc_text_size_display_4_material=0x7f06047b;

  public static final int abc_text_size_headline_material=0x7f06047c;

  public static final int abc_text_size_large_material=0x7f06047d;

  public static final int abc_text_size_medium_material=0x7f06047e;

  public static final int abc_text_size_menu_header_material=0x7f06047f;

  public static final int abc_text_size_menu_material=0x7f060480;

  public static final int abc_text_size_small_material=0x7f060481;

  public static final int abc_text_size_subhead_material=0x7f060482;

  public static final int abc_text_size_subtitle_material_toolbar=0x7f060483;

  public static final int abc_text_size_title_material=0x7f060484;

  /**
   * Ends the abc_ run at 0x7f060485, decimal 2131100805. The next field takes 0x7f060486, so this
   * run joins the following names with no step.
   */
  public static final int abc_text_size_title_material_toolbar=0x7f060485;

  /**
   * Starts a run of 13 fields from 0x7f060486 to 0x7f060492 with no gaps, covering the names from
   * action_bar_size through compat_notification_large_icon_max_width: 0x492 minus 0x486 is 12,
   * plus one gives 13.
   */
  public static final int action_bar_size=0x7f060486;

  public static final int appcompat_dialog_background_inset=0x7f060487;

  public static final int cardview_compat_inset_shadow=0x7f060488;

  public static final int cardview_default_elevation=0x7f060489;

  public static final int cardview_default_radius=0x7f06048a;

  public static final int clock_face_margin_start=0x7f06048b;

  public static final int compat_button_inset_horizontal_material=0x7f06048c;

  public static final int compat_button_inset_vertical_material=0x7f06048d;

  public static final int compat_button_padding_horizontal_material=0x7f06048e;

  public static final int compat_button_padding_vertical_material=0x7f06048f;

  public static final int compat_control_corner_material=0x7f060490;

  public static final int compat_notification_large_icon_max_height=0x7f060491;

  public static final int compat_notification_large_icon_max_width=0x7f060492;

  /**
   * The value steps by two here, from 0x7f060492 on the previous field to 0x7f060494, decimal
   * 2131100820, so no field in this class holds 0x7f060493. Code that assumes neighbouring names
   * differ by exactly one would be off by one from this point onward.
   */
  public static final int default_dimension=0x7f060494;

  /**
   * Begins 46 contiguous design_ fields, 0x7f060495 through 0x7f0604c2. The span 0x2D, or 45, plus
   * one matches the number of declarations down to design_textinput_caption_translate_y.
   */
  public static final int design_appbar_elevation=0x7f060495;

  public static final int design_bottom_navigation_active_item_max_width=0x7f060496;

  public static final int design_bottom_navigation_active_item_min_width=0x7f060497;

  public static final int design_bottom_navigation_active_text_size=0x7f060498;

  public static final int design_bottom_navigation_elevation=0x7f060499;

  public static final int design_bottom_navigation_height=0x7f06049a;

  public static final int design_bottom_navigation_icon_size=0x7f06049b;

  public static final int design_bottom_navigation_item_max_width=0x7f06049c;

  public static final int design_bottom_navigation_item_min_width=0x7f06049d;

  public static final int design_bottom_navigation_margin=0x7f06049e;

  public static final int design_bottom_navigation_shadow_height=0x7f06049f;

  public static final int design_bottom_navigation_text_size=0x7f0604a0;

  public static final int design_bottom_sheet_elevation=0x7f0604a1;

  public static final int design_bottom_sheet_modal_elevation=0x7f0604a2;

  public static final int design_bottom_sheet_peek_height_min=0x7f0604a3;

  public static final int design_fab_border_width=0x7f0604a4;

  public static final int design_fab_elevation=0x7f0604a5;

  public static final int design_fab_image_size=0x7f0604a6;

  public static final int design_fab_size_mini=0x7f0604a7;

  public static final int design_fab_size_normal=0x7f0604a8;

  public static final int design_fab_translation_z_hovered_focused=0x7f0604a9;

  public static final int design_fab_translation_z_pressed=0x7f0604aa;

  public static final int design_navigation_elevation=0x7f0604ab;

  public static final int design_navigation_icon_padding=0x7f0604ac;

  public static final int design_navigation_icon_size=0x7f0604ad;

  public static final int design_navigation_item_horizontal_padding=0x7f0604ae;

  public static final int design_navigation_item_icon_padding=0x7f0604af;

  public static final int design_navigation_max_width=0x7f0604b0;

  public static final int design_navigation_padding_bottom=0x7f0604b1;

  public static final int design_navigation_separator_vertical_padding=0x7f0604b2;

  public static final int design_snackbar_action_inline_max_width=0x7f0604b3;

  public static final int design_snackbar_action_text_color_alpha=0x7f0604b4;

  public static final int design_snackbar_background_corner_radius=0x7f0604b5;

  public static final int design_snackbar_elevation=0x7f0604b6;

  public static final int design_snackbar_extra_spacing_horizontal=0x7f0604b7;

  public static final int design_snackbar_max_width=0x7f0604b8;

  public static final int design_snackbar_min_width=0x7f0604b9;

  public static final int design_snackbar_padding_horizontal=0x7f0604ba;

  public static final int design_snackbar_padding_vertical=0x7f0604bb;

  public static final int design_snackbar_padding_vertical_2lines=0x7f0604bc;

  public static final int design_snackbar_text_size=0x7f0604bd;

  public static final int design_tab_max_width=0x7f0604be;

  public static final int design_tab_scrollable_min_width=0x7f0604bf;

  public static final int design_tab_text_size=0x7f0604c0;

  public static final int design_tab_text_size_2line=0x7f0604c1;

  /**
   * Last field of the design_ run, at 0x7f0604c2, decimal 2131100866. The next field jumps by six
   * to 0x7f0604c8.
   */
  public static final int design_textinput_caption_translate_y=0x7f0604c2;

  /**
   * This field and the next, at 0x7f0604c8 and 0x7f0604c9, sit between two steps. They are six
   * above the end of the design_ run and six below the fastscroll_ field that follows at
   * 0x7f0604cf.
   */
  public static final int disabled_alpha_material_dark=0x7f0604c8;

  public static final int disabled_alpha_material_light=0x7f0604c9;

  /**
   * From here through item_touch_helper_swipe_escape_velocity, 13 values run from 0x7f0604cf to
   * 0x7f0604db with no gaps, across the fastscroll_, highlight_, hint_ and item_touch_helper_
   * names.
   */
  public static final int fastscroll_default_thickness=0x7f0604cf;

  public static final int fastscroll_margin=0x7f0604d0;

  public static final int fastscroll_minimum_range=0x7f0604d1;

  public static final int highlight_alpha_material_colored=0x7f0604d2;

  public static final int highlight_alpha_material_dark=0x7f0604d3;

  public static final int highlight_alpha_material_light=0x7f0604d4;

  public static final int hint_alpha_material_dark=0x7f0604d5;

  public static final int hint_alpha_material_light=0x7f0604d6;

  public static final int hint_pressed_alpha_material_dark=0x7f0604d7;

  public static final int hint_pressed_alpha_material_light=0x7f0604d8;

  public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0604d9;

  public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0604da;

  public static final int item_touch_helper_swipe_escape_velocity=0x7f0604db;

  /**
   * The sequence jumps by 0xC8, or 200, from 0x7f0604db to 0x7f0605a3, decimal 2131101091, the
   * second widest step in the class. The 16 material_ fields then run with no gaps up to
   * 0x7f0605b2.
   */
  public static final int material_clock_display_padding=0x7f0605a3;

  public static final int material_clock_face_margin_top=0x7f0605a4;

  public static final int material_clock_hand_center_dot_radius=0x7f0605a5;

  public static final int material_clock_hand_padding=0x7f0605a6;

  public static final int material_clock_hand_stroke_width=0x7f0605a7;

  public static final int material_clock_number_text_size=0x7f0605a8;

  public static final int material_clock_period_toggle_height=0x7f0605a9;

  public static final int material_clock_period_toggle_margin_left=0x7f0605aa;

  public static final int material_clock_period_toggle_width=0x7f0605ab;

  public static final int material_clock_size=0x7f0605ac;

  public static final int material_emphasis_disabled=0x7f0605ad;

  public static final int material_emphasis_high_type=0x7f0605ae;

  public static final int material_emphasis_medium=0x7f0605af;

  public static final int material_text_view_test_line_height=0x7f0605b0;

  public static final int material_text_view_test_line_height_override=0x7f0605b1;

  public static final int material_timepicker_dialog_buttons_margin_top=0x7f0605b2;

  /**
   * After a step of three from 0x7f0605b2, the mtrl_ names begin at 0x7f0605b5 and stay contiguous
   * for 133 fields, up to mtrl_progress_indicator_full_rounded_corner_radius at 0x7f060639: 0x639
   * minus 0x5b5 is 0x84, or 132, plus one.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom=0x7f0605b5;

  public static final int mtrl_alert_dialog_background_inset_end=0x7f0605b6;

  public static final int mtrl_alert_dialog_background_inset_start=0x7f0605b7;

  public static final int mtrl_alert_dialog_background_inset_top=0x7f0605b8;

  public static final int mtrl_alert_dialog_picker_background_inset=0x7f0605b9;

  public static final int mtrl_badge_horizontal_edge_offset=0x7f0605ba;

  public static final int mtrl_badge_long_text_horizontal_padding=0x7f0605bb;

  public static final int mtrl_badge_radius=0x7f0605bc;

  public static final int mtrl_badge_text_horizontal_edge_offset=0x7f0605bd;

  public static final int mtrl_badge_text_size=0x7f0605be;

  public static final int mtrl_badge_with_text_radius=0x7f0605bf;

  /**
   * The capital letters belong to the identifier. In ASCII they sort before the underscore, which
   * is why this name precedes mtrl_bottomappbar_fab_bottom_margin. Moving lines around would not
   * change any value, since each is a literal.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode=0x7f0605c0;

  public static final int mtrl_bottomappbar_fab_bottom_margin=0x7f0605c1;

  public static final int mtrl_bottomappbar_fab_cradle_margin=0x7f0605c2;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=0x7f0605c3;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=0x7f0605c4;

  public static final int mtrl_bottomappbar_height=0x7f0605c5;

  public static final int mtrl_btn_corner_radius=0x7f0605c6;

  public static final int mtrl_btn_dialog_btn_min_width=0x7f0605c7;

  public static final int mtrl_btn_disabled_elevation=0x7f0605c8;

  public static final int mtrl_btn_disabled_z=0x7f0605c9;

  public static final int mtrl_btn_elevation=0x7f0605ca;

  public static final int mtrl_btn_focused_z=0x7f0605cb;

  public static final int mtrl_btn_hovered_z=0x7f0605cc;

  public static final int mtrl_btn_icon_btn_padding_left=0x7f0605cd;

  public static final int mtrl_btn_icon_padding=0x7f0605ce;

  public static final int mtrl_btn_inset=0x7f0605cf;

  public static final int mtrl_btn_letter_spacing=0x7f0605d0;

  public static final int mtrl_btn_padding_bottom=0x7f0605d1;

  public static final int mtrl_btn_padding_left=0x7f0605d2;

  public static final int mtrl_btn_padding_right=0x7f0605d3;

  public static final int mtrl_btn_padding_top=0x7f0605d4;

  public static final int mtrl_btn_pressed_z=0x7f0605d5;

  public static final int mtrl_btn_stroke_size=0x7f0605d6;

  public static final int mtrl_btn_text_btn_icon_padding=0x7f0605d7;

  public static final int mtrl_btn_text_btn_padding_left=0x7f0605d8;

  public static final int mtrl_btn_text_btn_padding_right=0x7f0605d9;

  public static final int mtrl_btn_text_size=0x7f0605da;

  public static final int mtrl_btn_z=0x7f0605db;

  /**
   * The mtrl_calendar_ fields start here at 0x7f0605dc and run to mtrl_calendar_year_width at
   * 0x7f060605, 42 values with no gaps: 0x29, or 41, plus one.
   */
  public static final int mtrl_calendar_action_confirm_button_min_width=0x7f0605dc;

  public static final int mtrl_calendar_action_height=0x7f0605dd;

  public static final int mtrl_calendar_action_padding=0x7f0605de;

  public static final int mtrl_calendar_bottom_padding=0x7f0605df;

  public static final int mtrl_calendar_content_padding=0x7f0605e0;

  public static final int mtrl_calendar_day_corner=0x7f0605e1;

  public static final int mtrl_calendar_day_height=0x7f0605e2;

  public static final int mtrl_calendar_day_horizontal_padding=0x7f0605e3;

  public static final int mtrl_calendar_day_today_stroke=0x7f0605e4;

  public static final int mtrl_calendar_day_vertical_padding=0x7f0605e5;

  public static final int mtrl_calendar_day_width=0x7f0605e6;

  /**
   * This name comes after mtrl_calendar_day_width because the underscore in day_ sorts before the
   * letter s in days, and its value is likewise one higher.
   */
  public static final int mtrl_calendar_days_of_week_height=0x7f0605e7;

  public static final int mtrl_calendar_dialog_background_inset=0x7f0605e8;

  public static final int mtrl_calendar_header_content_padding=0x7f0605e9;

  public static final int mtrl_calendar_header_content_padding_fullscreen=0x7f0605ea;

  public static final int mtrl_calendar_header_divider_thickness=0x7f0605eb;

  public static final int mtrl_calendar_header_height=0x7f0605ec;

  public static final int mtrl_calendar_header_height_fullscreen=0x7f0605ed;

  public static final int mtrl_calendar_header_selection_line_height=0x7f0605ee;

  public static final int mtrl_calendar_header_text_padding=0x7f0605ef;

  public static final int mtrl_calendar_header_toggle_margin_bottom=0x7f0605f0;

  public static final int mtrl_calendar_header_toggle_margin_top=0x7f0605f1;

  public static final int mtrl_calendar_landscape_header_width=0x7f0605f2;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis=0x7f0605f3;

  public static final int mtrl_calendar_month_horizontal_padding=0x7f0605f4;

  public static final int mtrl_calendar_month_vertical_padding=0x7f0605f5;

  public static final int mtrl_calendar_navigation_bottom_padding=0x7f0605f6;

  public static final int mtrl_calendar_navigation_height=0x7f0605f7;

  public static final int mtrl_calendar_navigation_top_padding=0x7f0605f8;

  public static final int mtrl_calendar_pre_l_text_clip_padding=0x7f0605f9;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen=0x7f0605fa;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom=0x7f0605fb;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen=0x7f0605fc;

  public static final int mtrl_calendar_selection_text_baseline_to_top=0x7f0605fd;

  public static final int mtrl_calendar_text_input_padding_top=0x7f0605fe;

  public static final int mtrl_calendar_title_baseline_to_top=0x7f0605ff;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen=0x7f060600;

  public static final int mtrl_calendar_year_corner=0x7f060601;

  public static final int mtrl_calendar_year_height=0x7f060602;

  public static final int mtrl_calendar_year_horizontal_padding=0x7f060603;

  public static final int mtrl_calendar_year_vertical_padding=0x7f060604;

  public static final int mtrl_calendar_year_width=0x7f060605;

  public static final int mtrl_card_checked_icon_margin=0x7f060606;

  public static final int mtrl_card_checked_icon_size=0x7f060607;

  public static final int mtrl_card_corner_radius=0x7f060608;

  public static final int mtrl_card_dragged_z=0x7f060609;

  public static final int mtrl_card_elevation=0x7f06060a;

  public static final int mtrl_card_spacing=0x7f06060b;

  public static final int mtrl_chip_pressed_translation_z=0x7f06060c;

  public static final int mtrl_chip_text_size=0x7f06060d;

  public static final int mtrl_edittext_rectangle_top_offset=0x7f06060e;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation=0x7f06060f;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset=0x7f060610;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding=0x7f060611;

  public static final int mtrl_extended_fab_bottom_padding=0x7f060612;

  public static final int mtrl_extended_fab_corner_radius=0x7f060613;

  public static final int mtrl_extended_fab_disabled_elevation=0x7f060614;

  public static final int mtrl_extended_fab_disabled_translation_z=0x7f060615;

  public static final int mtrl_extended_fab_elevation=0x7f060616;

  public static final int mtrl_extended_fab_end_padding=0x7f060617;

  public static final int mtrl_extended_fab_end_padding_icon=0x7f060618;

  public static final int mtrl_extended_fab_icon_size=0x7f060619;

  public static final int mtrl_extended_fab_icon_text_spacing=0x7f06061a;

  public static final int mtrl_extended_fab_min_height=0x7f06061b;

  public static final int mtrl_extended_fab_min_width=0x7f06061c;

  public static final int mtrl_extended_fab_start_padding=0x7f06061d;

  public static final int mtrl_extended_fab_start_padding_icon=0x7f06061e;

  public static final int mtrl_extended_fab_top_padding=0x7f06061f;

  public static final int mtrl_extended_fab_translation_z_base=0x7f060620;

  public static final int mtrl_extended_fab_translation_z_hovered_focused=0x7f060621;

  public static final int mtrl_extended_fab_translation_z_pressed=0x7f060622;

  public static final int mtrl_fab_elevation=0x7f060623;

  public static final int mtrl_fab_min_touch_target=0x7f060624;

  public static final int mtrl_fab_translation_z_hovered_focused=0x7f060625;

  public static final int mtrl_fab_translation_z_pressed=0x7f060626;

  public static final int mtrl_high_ripple_default_alpha=0x7f060627;

  public static final int mtrl_high_ripple_focused_alpha=0x7f060628;

  public static final int mtrl_high_ripple_hovered_alpha=0x7f060629;

  public static final int mtrl_high_ripple_pressed_alpha=0x7f06062a;

  public static final int mtrl_large_touch_target=0x7f06062b;

  public static final int mtrl_low_ripple_default_alpha=0x7f06062c;

  public static final int mtrl_low_ripple_focused_alpha=0x7f06062d;

  public static final int mtrl_low_ripple_hovered_alpha=0x7f06062e;

  public static final int mtrl_low_ripple_pressed_alpha=0x7f06062f;

  public static final int mtrl_min_touch_target_size=0x7f060630;

  public static final int mtrl_navigation_elevation=0x7f060631;

  public static final int mtrl_navigation_item_horizontal_padding=0x7f060632;

  public static final int mtrl_navigation_item_icon_padding=0x7f060633;

  public static final int mtrl_navigation_item_icon_size=0x7f060634;

  public static final int mtrl_navigation_item_shape_horizontal_margin=0x7f060635;

  public static final int mtrl_navigation_item_shape_vertical_margin=0x7f060636;

  public static final int mtrl_progress_circular_inset=0x7f060637;

  public static final int mtrl_progress_circular_radius=0x7f060638;

  public static final int mtrl_progress_indicator_full_rounded_corner_radius=0x7f060639;

  /**
   * The value steps by two, from 0x7f060639 to 0x7f06063b. From here, the 34 remaining mtrl_
   * fields and the 15 notification_ fields after them form one unbroken run of 49 values up to
   * 0x7f06066b: 0x30, or 48, plus one.
   */
  public static final int mtrl_shape_corner_size_large_component=0x7f06063b;

  public static final int mtrl_shape_corner_size_medium_component=0x7f06063c;

  public static final int mtrl_shape_corner_size_small_component=0x7f06063d;

  public static final int mtrl_slider_halo_radius=0x7f06063e;

  public static final int mtrl_slider_label_padding=0x7f06063f;

  public static final int mtrl_slider_label_radius=0x7f060640;

  public static final int mtrl_slider_label_square_side=0x7f060641;

  public static final int mtrl_slider_thumb_elevation=0x7f060642;

  public static final int mtrl_slider_thumb_radius=0x7f060643;

  public static final int mtrl_slider_track_height=0x7f060644;

  public static final int mtrl_slider_track_side_padding=0x7f060645;

  public static final int mtrl_slider_track_top=0x7f060646;

  public static final int mtrl_slider_widget_height=0x7f060647;

  public static final int mtrl_snackbar_action_text_color_alpha=0x7f060648;

  public static final int mtrl_snackbar_background_corner_radius=0x7f060649;

  public static final int mtrl_snackbar_background_overlay_color_alpha=0x7f06064a;

  public static final int mtrl_snackbar_margin=0x7f06064b;

  public static final int mtrl_switch_thumb_elevation=0x7f06064c;

  public static final int mtrl_textinput_box_corner_radius_medium=0x7f06064d;

  public static final int mtrl_textinput_box_corner_radius_small=0x7f06064e;

  public static final int mtrl_textinput_box_label_cutout_padding=0x7f06064f;

  public static final int mtrl_textinput_box_stroke_width_default=0x7f060650;

  public static final int mtrl_textinput_box_stroke_width_focused=0x7f060651;

  public static final int mtrl_textinput_counter_margin_start=0x7f060652;

  public static final int mtrl_textinput_end_icon_margin_start=0x7f060653;

  public static final int mtrl_textinput_outline_box_expanded_padding=0x7f060654;

  public static final int mtrl_textinput_start_icon_margin_end=0x7f060655;

  public static final int mtrl_toolbar_default_height=0x7f060656;

  public static final int mtrl_tooltip_arrowSize=0x7f060657;

  public static final int mtrl_tooltip_cornerSize=0x7f060658;

  public static final int mtrl_tooltip_minHeight=0x7f060659;

  public static final int mtrl_tooltip_minWidth=0x7f06065a;

  public static final int mtrl_tooltip_padding=0x7f06065b;

  public static final int mtrl_transition_shared_axis_slide_distance=0x7f06065c;

  /**
   * Continues that run with no step: 0x7f06065d is one above
   * mtrl_transition_shared_axis_slide_distance on the field just before.
   */
  public static final int notification_action_icon_size=0x7f06065d;

  public static final int notification_action_text_size=0x7f06065e;

  public static final int notification_big_circle_margin=0x7f06065f;

  public static final int notification_content_margin_start=0x7f060660;

  public static final int notification_large_icon_height=0x7f060661;

  public static final int notification_large_icon_width=0x7f060662;

  public static final int notification_main_column_padding_top=0x7f060663;

  public static final int notification_media_narrow_margin=0x7f060664;

  public static final int notification_right_icon_size=0x7f060665;

  public static final int notification_right_side_padding_top=0x7f060666;

  public static final int notification_small_icon_background_padding=0x7f060667;

  public static final int notification_small_icon_size_as_large=0x7f060668;

  public static final int notification_subtext_size=0x7f060669;

  public static final int notification_top_pad=0x7f06066a;

  /**
   * Last value of the unbroken run, 0x7f06066b, decimal 2131101291.
   */
  public static final int notification_top_pad_large_text=0x7f06066b;

  /**
   * Marks the largest step in the class: from 0x7f06066b to 0x7f060b0a is 0x49F, or 1183. The
   * final 9 fields then run with no gaps to 0x7f060b12, and this one is public and constant like
   * every other field.
   */
  public static final int test_mtrl_calendar_day_cornerSize=0x7f060b0a;

  public static final int tooltip_corner_radius=0x7f060b0b;

  public static final int tooltip_horizontal_padding=0x7f060b0c;

  public static final int tooltip_margin=0x7f060b0d;

  public static final int tooltip_precise_anchor_extra_offset=0x7f060b0e;

  public static final int tooltip_precise_anchor_threshold=0x7f060b0f;

  public static final int tooltip_vertical_padding=0x7f060b10;

  public static final int tooltip_y_offset_non_touch=0x7f060b11;

  /**
   * Highest value here, 0x7f060b12, decimal 2131101482. All fields lie between this and 0x7f060438
   * and below Integer.MAX_VALUE, 0x7fffffff, so every value is a positive int. Sorting them as
   * signed ints therefore keeps declaration order, and no value overflows into the negative range.
   */
  public static final int tooltip_y_offset_touch=0x7f060b12;

  /**
   * With this private no-argument constructor declared, Java adds no public default one, so
   * outside code cannot create instances. It has an empty body because there is no per-instance
   * state to set up.
   */
  private R$dimen() {}
}
