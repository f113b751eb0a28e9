/*
 * Maps drawable resource names to fixed integer identifiers, one public static final int per
 * drawable, so other code can refer to a drawable by a checked Java name instead of a raw number.
 * The class holds only these constants and a private constructor, so it carries no state and needs
 * no call order. Reading any field is the whole use: the int is handed to whatever Android API
 * takes a drawable resource identifier. Each value is a compile-time constant, which shapes how
 * changes to this class spread to code that uses it.
 */
package com.qmuiteam.qmui.arch;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated and exists purely as a namespace. Referring to fields as R$drawable.name keeps them
 * apart from constants of the same name held in other classes.
 */
public final class R$drawable {
    /**
     * Each field is a compile-time constant, so the Java compiler copies its value into every
     * class that reads it. If a value here changes, code compiled against the old value keeps the
     * old number until it is recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * Fields that share a stem and differ only by a numeric suffix, like this one and the next,
     * are separate drawables with separate identifiers. The suffix is part of the name and is not
     * an offset to add to an identifier.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * The values rise from each field to the next throughout the class, following the order in
     * which the fields are written. Code may rely on the names and the values, but it should not
     * rely on their position in this list.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * The value jumps here from 2131165252 on the line above to 2131165255, so neighbouring fields
     * do not always differ by one. An identifier must never be worked out by adding an offset to
     * another field; use the named constant instead.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    /**
     * This is another gap, from 2131165259 to 2131165263. Any loop that steps through identifiers
     * by plus one from the first field would land on integers that no field here names.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    public static final int avd_hide_password = 2131165269;
    public static final int avd_show_password = 2131165270;
    /**
     * The values skip from 2131165270 to 2131165279 here, and again from 2131165282 to 2131165284
     * two lines further on. Each field still holds a distinct value, so the ints are safe to use
     * as map keys or set members.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165279;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165280;
    public static final int btn_checkbox_unchecked_mtrl = 2131165281;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165282;
    public static final int btn_radio_off_mtrl = 2131165284;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165285;
    public static final int btn_radio_on_mtrl = 2131165286;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165287;
    /**
     * Being constant expressions, these ints can also serve as case labels in a switch statement
     * over a drawable identifier. A duplicate value between two fields would make such a switch
     * fail to compile, and the values here are all distinct.
     */
    public static final int design_fab_background = 2131165290;
    public static final int design_ic_visibility = 2131165291;
    public static final int design_ic_visibility_off = 2131165292;
    public static final int design_password_eye = 2131165293;
    public static final int design_snackbar_background = 2131165294;
    /**
     * This is the widest jump in the class, from 2131165294 to 2131165344. It is yet another
     * reason not to treat the range from the first value to the last as densely filled.
     */
    public static final int ic_mtrl_checked_circle = 2131165344;
    public static final int ic_mtrl_chip_checked_black = 2131165345;
    public static final int ic_mtrl_chip_checked_circle = 2131165346;
    public static final int ic_mtrl_chip_close_circle = 2131165347;
    public static final int mtrl_dialog_background = 2131165423;
    public static final int mtrl_dropdown_arrow = 2131165424;
    public static final int mtrl_ic_arrow_drop_down = 2131165425;
    public static final int mtrl_ic_arrow_drop_up = 2131165426;
    public static final int mtrl_ic_cancel = 2131165427;
    public static final int mtrl_ic_error = 2131165428;
    /**
     * The value steps from 2131165428 to 2131165430 here. The rule is the same as above: look up
     * the name, and never derive an identifier from a neighbouring one.
     */
    public static final int mtrl_popupmenu_background = 2131165430;
    public static final int mtrl_popupmenu_background_dark = 2131165431;
    public static final int mtrl_tabs_default_indicator = 2131165432;
    public static final int navigation_empty_icon = 2131165433;
    public static final int notification_action_background = 2131165434;
    public static final int notification_bg = 2131165435;
    public static final int notification_bg_low = 2131165436;
    public static final int notification_bg_low_normal = 2131165437;
    public static final int notification_bg_low_pressed = 2131165438;
    public static final int notification_bg_normal = 2131165439;
    public static final int notification_bg_normal_pressed = 2131165440;
    public static final int notification_icon_background = 2131165441;
    public static final int notification_template_icon_bg = 2131165442;
    public static final int notification_template_icon_low_bg = 2131165443;
    public static final int notification_tile_bg = 2131165444;
    public static final int notify_panel_notification_icon_bg = 2131165445;
    /**
     * From here down to qmui_tips_point, the values run without a break from 2131165446 to
     * 2131165478. They are laid out the same way as every other field, so the same rules of use
     * apply.
     */
    public static final int qmui_divider = 2131165446;
    public static final int qmui_divider_bottom_bitmap = 2131165447;
    public static final int qmui_divider_top_bitmap = 2131165448;
    public static final int qmui_icon_checkbox_checked = 2131165449;
    public static final int qmui_icon_checkbox_normal = 2131165450;
    public static final int qmui_icon_checkmark = 2131165451;
    public static final int qmui_icon_chevron = 2131165452;
    public static final int qmui_icon_notify_done = 2131165453;
    public static final int qmui_icon_notify_error = 2131165454;
    public static final int qmui_icon_notify_info = 2131165455;
    public static final int qmui_icon_popup_close = 2131165456;
    public static final int qmui_icon_popup_close_with_bg = 2131165457;
    public static final int qmui_icon_pull_down = 2131165458;
    public static final int qmui_icon_quick_action_more_arrow_left = 2131165459;
    public static final int qmui_icon_quick_action_more_arrow_right = 2131165460;
    public static final int qmui_icon_scroll_bar = 2131165461;
    public static final int qmui_icon_switch_checked = 2131165462;
    public static final int qmui_icon_switch_normal = 2131165463;
    public static final int qmui_icon_tip_new = 2131165464;
    public static final int qmui_icon_topbar_back = 2131165465;
    public static final int qmui_popup_arrow_down = 2131165466;
    public static final int qmui_popup_bg = 2131165467;
    /**
     * Fields here are plain int identifiers just like all the others. Nothing in this class
     * records what kind of drawable each one refers to; that is settled only when the identifier
     * is resolved.
     */
    public static final int qmui_s_checkbox = 2131165468;
    public static final int qmui_s_icon_switch = 2131165469;
    public static final int qmui_s_list_item_bg_1 = 2131165470;
    public static final int qmui_s_list_item_bg_2 = 2131165471;
    public static final int qmui_s_switch_thumb = 2131165472;
    public static final int qmui_s_switch_track = 2131165473;
    public static final int qmui_switch_thumb = 2131165474;
    public static final int qmui_switch_thumb_checked = 2131165475;
    public static final int qmui_switch_track = 2131165476;
    public static final int qmui_switch_track_checked = 2131165477;
    public static final int qmui_tips_point = 2131165478;
    /**
     * This is a gap of one, from 2131165478 to 2131165480. The four shadow fields that follow hold
     * consecutive values, though nothing in the class promises that.
     */
    public static final int shadow_bottom = 2131165480;
    public static final int shadow_left = 2131165481;
    public static final int shadow_right = 2131165482;
    public static final int shadow_top = 2131165483;
    /**
     * The values jump from 2131165483 to 2131165486 just before this field. The last field,
     * tooltip_frame_light, holds 2131165488, which is the largest value in the class.
     */
    public static final int test_custom_background = 2131165486;
    public static final int tooltip_frame_dark = 2131165487;
    public static final int tooltip_frame_light = 2131165488;

    /**
     * Being private, the constructor blocks instantiation from outside the class, and no code
     * shown here calls it.
     */
    private R$drawable() {
    }
}
