/*
 * Maps fixed names to int constants that other code reads by name. The class holds no state and no
 * logic, only the 46 public constants below, listed in ascending value order.
 */
package app.res.ids;

/**
 * Being final, the class cannot be subclassed. Each field is a compile-time constant, so code that
 * reads one copies its value into its own compiled form. A changed value reaches that code only
 * when it is recompiled.
 */
public final class DrawableIds {

    /**
     * Values rise strictly in declaration order, so no two names share a value. Gaps are allowed:
     * after 2131165195 the next value is 2131165198, skipping three numbers.
     */
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    /**
     * Nothing here enforces uniqueness. A name added or changed must take a value that no other
     * field already uses, or two names would become indistinguishable to any code that compares
     * them.
     */
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    /**
     * The jump from 2131165243 to 2131165255 is another gap, so the ordering still holds.
     */
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    /**
     * The seek_thumb group sits far above the rest. 2131165528 follows 2131165272, a jump of 256,
     * and values stay distinct and ascending through the end.
     */
    public static final int seek_thumb_disabled = 2131165528;
    public static final int seek_thumb_normal = 2131165529;
    public static final int seek_thumb_pressed = 2131165530;

}
