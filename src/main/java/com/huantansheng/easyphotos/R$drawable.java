/*
 * Holds the integer IDs used to look up the app's drawable resources, one public static final int
 * per drawable, so other code can name a drawable in Java instead of by its raw number. Most
 * fields get their value directly in the declaration. Seven are declared without a value and are
 * filled in by the static initializer, which makes them fields read at run time rather than
 * compile-time constants. The class has no instance state and cannot be instantiated or
 * subclassed, so it serves only as a set of constants reached through static access.
 */
package com.huantansheng.easyphotos;

/**
 * Every field is public, static and final, so callers read them as R$drawable.name without an
 * instance, and none of them can change once class initialization has finished.
 */
public final class R$drawable {
  /**
   * A static final int whose initializer is a constant expression is a compile-time constant, so
   * javac copies the literal into every class that reads it. Code reading
   * abc_ab_share_pack_mtrl_alpha therefore has 0x7f070007 built in, and it keeps that number until
   * it is recompiled, even if the value here changes.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070007;

  public static final int abc_action_bar_item_background_material = 0x7f070008;

  public static final int abc_btn_borderless_material = 0x7f070009;

  public static final int abc_btn_check_material = 0x7f07000a;

  public static final int abc_btn_check_material_anim = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;

  public static final int abc_btn_colored_material = 0x7f07000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000f;

  public static final int abc_btn_radio_material = 0x7f070010;

  public static final int abc_btn_radio_material_anim = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;

  public static final int abc_cab_background_internal_bg = 0x7f070016;

  public static final int abc_cab_background_top_material = 0x7f070017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070018;

  public static final int abc_control_background_material = 0x7f070019;

  public static final int abc_dialog_material_background = 0x7f07001a;

  public static final int abc_edit_text_material = 0x7f07001b;

  public static final int abc_ic_ab_back_material = 0x7f07001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;

  public static final int abc_ic_clear_material = 0x7f07001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;

  public static final int abc_ic_go_search_api_material = 0x7f070020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;

  public static final int abc_ic_menu_overflow_material = 0x7f070023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070026;

  public static final int abc_ic_search_api_material = 0x7f070027;

  public static final int abc_ic_voice_search_api_material = 0x7f070028;

  public static final int abc_item_background_holo_dark = 0x7f070029;

  public static final int abc_item_background_holo_light = 0x7f07002a;

  public static final int abc_list_divider_material = 0x7f07002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002c;

  public static final int abc_list_focused_holo = 0x7f07002d;

  public static final int abc_list_longpressed_holo = 0x7f07002e;

  public static final int abc_list_pressed_holo_dark = 0x7f07002f;

  public static final int abc_list_pressed_holo_light = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070034;

  public static final int abc_list_selector_holo_dark = 0x7f070035;

  public static final int abc_list_selector_holo_light = 0x7f070036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070037;

  public static final int abc_popup_background_mtrl_mult = 0x7f070038;

  public static final int abc_ratingbar_indicator_material = 0x7f070039;

  public static final int abc_ratingbar_material = 0x7f07003a;

  public static final int abc_ratingbar_small_material = 0x7f07003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070040;

  public static final int abc_seekbar_thumb_material = 0x7f070041;

  public static final int abc_seekbar_tick_mark_material = 0x7f070042;

  public static final int abc_seekbar_track_material = 0x7f070043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070044;

  public static final int abc_spinner_textfield_background_material = 0x7f070045;

  public static final int abc_switch_thumb_material = 0x7f070048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070049;

  public static final int abc_tab_indicator_material = 0x7f07004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004b;

  public static final int abc_text_cursor_material = 0x7f07004c;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070053;

  public static final int abc_textfield_search_material = 0x7f070054;

  public static final int abc_vector_test = 0x7f070055;

  /**
   * These ints are what Android resource APIs such as Resources.getDrawable or
   * ImageView.setImageResource accept. If a value has no matching entry in the app's compiled
   * resource table, those calls throw Resources.NotFoundException, and a value that matches some
   * other entry silently loads the wrong drawable.
   */
  public static final int avd_hide_password = 0x7f070056;

  public static final int avd_show_password = 0x7f070057;

  public static final int bg_dialog_album_items_background_easy_photos = 0x7f07005d;

  public static final int bg_dialog_loading_easy_photos = 0x7f07005e;

  public static final int bg_menu_done_easy_photos = 0x7f07005f;

  public static final int bg_second_level_menu_easy_photos = 0x7f070061;

  public static final int bg_seek_bar_alpha_easy_photos = 0x7f070062;

  /**
   * This is a blank final with no initializer here. Java requires it to be assigned exactly once
   * before class initialization completes, and the static block below does that. Because it is not
   * a compile-time constant, it cannot be used as a switch case label or an annotation value, and
   * every read goes to this class at run time.
   */
  public static final int bg_select_false_easy_photos;

  /**
   * This is also a blank final; it gets its value in the static block, next to
   * bg_select_false_easy_photos.
   */
  public static final int bg_select_false_unable_easy_photos;

  /**
   * This is a blank final like the two above. Removing its assignment from the static block is a
   * compile error, and assigning it twice is also a compile error.
   */
  public static final int bg_select_true_easy_photos;

  public static final int bg_selected_frame_easy_photos = 0x7f070066;

  public static final int bg_selected_frame_puzzle_easy_photos = 0x7f070067;

  public static final int bg_text_sticker_editor_easy_photos = 0x7f070068;

  public static final int btn_checkbox_checked_mtrl = 0x7f07006a;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006b;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07006c;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006d;

  public static final int btn_radio_off_mtrl = 0x7f07006e;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07006f;

  public static final int btn_radio_on_mtrl = 0x7f070070;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070071;

  public static final int design_fab_background = 0x7f070077;

  public static final int design_ic_visibility = 0x7f070078;

  public static final int design_ic_visibility_off = 0x7f070079;

  public static final int design_password_eye = 0x7f07007a;

  public static final int design_snackbar_background = 0x7f07007b;

  /**
   * No two fields in this class share a value. A drawable ID taken from here therefore maps back
   * to exactly one field, and comparing two of these IDs with == tells their drawables apart.
   */
  public static final int ic_album_item_choose_easy_photos = 0x7f0700d0;

  public static final int ic_album_items_name_easy_photos = 0x7f0700d1;

  public static final int ic_arrow_back_easy_photos = 0x7f0700d2;

  /**
   * This is a blank final assigned in the static block. Because its value is fetched at run time,
   * callers pick up a change here without being recompiled, unlike the inline-initialized fields.
   */
  public static final int ic_arrow_down_easy_photos;

  /**
   * This is a blank final with the same handling as ic_arrow_down_easy_photos; its value is set in
   * the static block.
   */
  public static final int ic_arrow_up_easy_photos;

  public static final int ic_black_easy_photos = 0x7f0700e0;

  public static final int ic_blue_easy_photos = 0x7f0700e1;

  public static final int ic_camera_easy_photos = 0x7f0700e3;

  public static final int ic_clear_easy_photos = 0x7f0700e4;

  public static final int ic_cyan_easy_photos = 0x7f0700e7;

  public static final int ic_delete_easyy_photos = 0x7f0700e8;

  public static final int ic_edit_easy_photos = 0x7f0700e9;

  public static final int ic_gray_easy_photos = 0x7f0700f0;

  public static final int ic_green_easy_photos = 0x7f0700f1;

  public static final int ic_mtrl_checked_circle = 0x7f0700f7;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700f8;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700f9;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700fa;

  public static final int ic_notifications_easy_photos = 0x7f0700fc;

  public static final int ic_orange_easy_photos = 0x7f070100;

  public static final int ic_play_easy_photos = 0x7f070102;

  public static final int ic_purple_easy_photos = 0x7f070103;

  public static final int ic_puzzle_corner_easy_photos = 0x7f070104;

  public static final int ic_puzzle_flip_easy_photos = 0x7f070105;

  public static final int ic_puzzle_mirror_easy_photos = 0x7f070106;

  public static final int ic_puzzle_padding_easy_photos = 0x7f070107;

  public static final int ic_puzzle_replace_easy_photos = 0x7f070108;

  public static final int ic_puzzle_rotate_easy_photos = 0x7f070109;

  public static final int ic_red_easy_photos = 0x7f07010a;

  /**
   * This is a blank final assigned in the static block, so it cannot serve as a constant case
   * label in a switch over drawable IDs.
   */
  public static final int ic_selector_easy_photos;

  /**
   * This is a blank final with the same handling as ic_selector_easy_photos, and its assignment
   * follows it in the static block.
   */
  public static final int ic_selector_true_easy_photos;

  public static final int ic_settings_easy_photos = 0x7f07010d;

  public static final int ic_white_easy_photos = 0x7f070113;

  public static final int ic_yelow_easy_photos = 0x7f070115;

  public static final int mtrl_dialog_background = 0x7f07021d;

  public static final int mtrl_dropdown_arrow = 0x7f07021e;

  public static final int mtrl_ic_arrow_drop_down = 0x7f07021f;

  public static final int mtrl_ic_arrow_drop_up = 0x7f070220;

  public static final int mtrl_ic_cancel = 0x7f070221;

  public static final int mtrl_ic_error = 0x7f070222;

  public static final int mtrl_popupmenu_background = 0x7f070224;

  public static final int mtrl_popupmenu_background_dark = 0x7f070225;

  public static final int mtrl_tabs_default_indicator = 0x7f070226;

  public static final int navigation_empty_icon = 0x7f070227;

  public static final int notification_action_background = 0x7f070228;

  public static final int notification_bg = 0x7f070229;

  public static final int notification_bg_low = 0x7f07022a;

  public static final int notification_bg_low_normal = 0x7f07022b;

  public static final int notification_bg_low_pressed = 0x7f07022c;

  public static final int notification_bg_normal = 0x7f07022d;

  public static final int notification_bg_normal_pressed = 0x7f07022e;

  public static final int notification_icon_background = 0x7f07022f;

  public static final int notification_template_icon_bg = 0x7f070230;

  public static final int notification_template_icon_low_bg = 0x7f070231;

  public static final int notification_tile_bg = 0x7f070232;

  public static final int notify_panel_notification_icon_bg = 0x7f070233;

  public static final int progress_bar_easy_photos = 0x7f070235;

  public static final int test_custom_background = 0x7f070287;

  public static final int thumb_seek_bar_alpha_easy_photos = 0x7f070288;

  public static final int tooltip_frame_dark = 0x7f070289;

  public static final int tooltip_frame_light = 0x7f07028a;

  static {
    // The JVM runs this block once, during initialization of R$drawable, which is triggered by the
    // first read of one of these non-constant fields. The assignments do not depend on each other,
    // so their order does not matter. After it runs, bg_select_false_easy_photos reads as
    // 0x7f070063, and every later reader sees that same value.
    bg_select_false_easy_photos = 0x7f070063;
    bg_select_false_unable_easy_photos = 0x7f070064;
    bg_select_true_easy_photos = 0x7f070065;
    // This assignment and the one below give the two arrow fields their values. Their numbers sit
    // in the same increasing sequence as the inline IDs around them: ic_arrow_back_easy_photos is
    // 0x7f0700d2, and ic_black_easy_photos is 0x7f0700e0.
    ic_arrow_down_easy_photos = 0x7f0700d3;
    ic_arrow_up_easy_photos = 0x7f0700d5;
    // These are the last two blank finals. Once this block finishes, all seven deferred fields
    // hold their fixed values for the rest of the class's life.
    ic_selector_easy_photos = 0x7f07010b;
    ic_selector_true_easy_photos = 0x7f07010c;
  }

  /**
   * Because the constructor is private, code outside the class cannot call new R$drawable().
   * Together with the final class declaration, this means the constants can only be reached
   * statically. The constructor body is empty because there is no instance state to set up.
   */
  private R$drawable() {
  }
}
