package com.welrino.welrino;

/**
 * Every value is a resource id in the 0xPPTTEEEE layout: package 0x7f, type 0x0c for all colors,
 * then a 16-bit entry index. For example, 0x7f0c0016 (White) is entry 0x16, which is 22. The 177
 * constants fill entries 0x0000 to 0x00b0 exactly once, with no gaps or duplicates. These are
 * compile-time constants, so callers copy the number into their own code. A changed value only
 * reaches them once they are rebuilt. The number is a handle passed to Resources for lookup, not
 * an ARGB color. Drawing with it directly paints whatever color those bits happen to encode.
 */
public final class R$color {
  public static final int BGGray=0x7f0c0000;
  public static final int BackgroundBlue=0x7f0c0001;
  public static final int Black=0x7f0c0002;
  public static final int DarkGray=0x7f0c0003;
  public static final int EditTextGray=0x7f0c0004;
  public static final int ErrorOrange=0x7f0c0005;
  public static final int Gold=0x7f0c0006;
  public static final int GoldLight=0x7f0c0007;
  public static final int HamburgerTint=0x7f0c0008;
  public static final int LightGray=0x7f0c0009;
  public static final int LightestGray=0x7f0c000a;
  public static final int LinkColor=0x7f0c000b;
  public static final int MidGray=0x7f0c000c;
  public static final int MidLightGray=0x7f0c000d;
  public static final int MyTripsGray=0x7f0c000e;
  public static final int Orange=0x7f0c000f;
  public static final int Peach=0x7f0c0010;
  public static final int PromoDeal=0x7f0c0011;
  public static final int PromoGreen=0x7f0c0012;
  public static final int PromoOrange=0x7f0c0013;
  public static final int Red=0x7f0c0014;
  public static final int VeryLightGray=0x7f0c0015;
  public static final int White=0x7f0c0016;
  public static final int WhiteGray=0x7f0c0017;
  /**
   * Entry numbers do not follow declaration order. This entry is 0x9d, while the next line but two
   * drops back to 0x18. Code must never compute one id from another by adding offsets or assuming
   * neighbours are adjacent. It must always refer to the named constant.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f0c009d;
  public static final int abc_background_cache_hint_selector_material_light=0x7f0c009e;
  public static final int abc_color_highlight_material=0x7f0c009f;
  /**
   * Low entry 0x18 sitting between 0x9f and 0xa0 shows that the ids interleave two separate runs.
   * The first run covers 0x00 to 0x9c and the second covers 0x9d to 0xb0.
   */
  public static final int abc_input_method_navigation_guard=0x7f0c0018;
  public static final int abc_primary_text_disable_only_material_dark=0x7f0c00a0;
  public static final int abc_primary_text_disable_only_material_light=0x7f0c00a1;
  public static final int abc_primary_text_material_dark=0x7f0c00a2;
  public static final int abc_primary_text_material_light=0x7f0c00a3;
  public static final int abc_search_url_text=0x7f0c00a4;
  public static final int abc_search_url_text_normal=0x7f0c0019;
  public static final int abc_search_url_text_pressed=0x7f0c001a;
  public static final int abc_search_url_text_selected=0x7f0c001b;
  public static final int abc_secondary_text_material_dark=0x7f0c00a5;
  public static final int abc_secondary_text_material_light=0x7f0c00a6;
  /**
   * Each _dark constant here has a separate _light counterpart with its own id. Nothing in this
   * class picks between them, so the caller must choose the one matching its theme.
   */
  public static final int accent_material_dark=0x7f0c001c;
  public static final int accent_material_light=0x7f0c001d;
  public static final int background_floating_material_dark=0x7f0c001e;
  public static final int background_floating_material_light=0x7f0c001f;
  public static final int background_material_dark=0x7f0c0020;
  public static final int background_material_light=0x7f0c0021;
  public static final int bright_foreground_disabled_material_dark=0x7f0c0022;
  public static final int bright_foreground_disabled_material_light=0x7f0c0023;
  public static final int bright_foreground_inverse_material_dark=0x7f0c0024;
  public static final int bright_foreground_inverse_material_light=0x7f0c0025;
  public static final int bright_foreground_material_dark=0x7f0c0026;
  public static final int bright_foreground_material_light=0x7f0c0027;
  public static final int button_material_dark=0x7f0c0028;
  public static final int button_material_light=0x7f0c0029;
  public static final int cardBorderGray=0x7f0c002a;
  public static final int cardview_dark_background=0x7f0c002b;
  public static final int cardview_light_background=0x7f0c002c;
  public static final int cardview_shadow_end_color=0x7f0c002d;
  public static final int cardview_shadow_start_color=0x7f0c002e;
  public static final int com_facebook_blue=0x7f0c002f;
  public static final int com_facebook_button_background_color=0x7f0c0030;
  public static final int com_facebook_button_background_color_disabled=0x7f0c0031;
  public static final int com_facebook_button_background_color_pressed=0x7f0c0032;
  public static final int com_facebook_button_like_background_color_selected=0x7f0c0033;
  public static final int com_facebook_button_login_silver_background_color=0x7f0c0034;
  public static final int com_facebook_button_login_silver_background_color_pressed=0x7f0c0035;
  public static final int com_facebook_button_send_background_color=0x7f0c0036;
  public static final int com_facebook_button_send_background_color_pressed=0x7f0c0037;
  public static final int com_facebook_likeboxcountview_border_color=0x7f0c0038;
  public static final int com_facebook_likeboxcountview_text_color=0x7f0c0039;
  public static final int com_facebook_likeview_text_color=0x7f0c003a;
  public static final int com_facebook_share_button_text_color=0x7f0c003b;
  public static final int com_mixpanel_android_selected=0x7f0c003c;
  public static final int common_action_bar_splitter=0x7f0c003d;
  /**
   * The bare name (0xa7) and its _default, _disabled, _focused and _pressed siblings (0x3e to
   * 0x41) are distinct resources with unrelated ids. Swapping one for another yields a different
   * color, not the same one under another name.
   */
  public static final int common_google_signin_btn_text_dark=0x7f0c00a7;
  public static final int common_google_signin_btn_text_dark_default=0x7f0c003e;
  public static final int common_google_signin_btn_text_dark_disabled=0x7f0c003f;
  public static final int common_google_signin_btn_text_dark_focused=0x7f0c0040;
  public static final int common_google_signin_btn_text_dark_pressed=0x7f0c0041;
  public static final int common_google_signin_btn_text_light=0x7f0c00a8;
  public static final int common_google_signin_btn_text_light_default=0x7f0c0042;
  public static final int common_google_signin_btn_text_light_disabled=0x7f0c0043;
  public static final int common_google_signin_btn_text_light_focused=0x7f0c0044;
  public static final int common_google_signin_btn_text_light_pressed=0x7f0c0045;
  public static final int common_plus_signin_btn_text_dark=0x7f0c00a9;
  public static final int common_plus_signin_btn_text_dark_default=0x7f0c0046;
  public static final int common_plus_signin_btn_text_dark_disabled=0x7f0c0047;
  public static final int common_plus_signin_btn_text_dark_focused=0x7f0c0048;
  public static final int common_plus_signin_btn_text_dark_pressed=0x7f0c0049;
  public static final int common_plus_signin_btn_text_light=0x7f0c00aa;
  public static final int common_plus_signin_btn_text_light_default=0x7f0c004a;
  public static final int common_plus_signin_btn_text_light_disabled=0x7f0c004b;
  public static final int common_plus_signin_btn_text_light_focused=0x7f0c004c;
  public static final int common_plus_signin_btn_text_light_pressed=0x7f0c004d;
  public static final int darkBlue=0x7f0c004e;
  public static final int default_circle_indicator_fill_color=0x7f0c004f;
  public static final int default_circle_indicator_page_color=0x7f0c0050;
  public static final int default_circle_indicator_stroke_color=0x7f0c0051;
  public static final int default_line_indicator_selected_color=0x7f0c0052;
  public static final int default_line_indicator_unselected_color=0x7f0c0053;
  public static final int default_title_indicator_footer_color=0x7f0c0054;
  public static final int default_title_indicator_selected_color=0x7f0c0055;
  public static final int default_title_indicator_text_color=0x7f0c0056;
  public static final int default_underline_indicator_selected_color=0x7f0c0057;
  public static final int design_fab_shadow_end_color=0x7f0c0058;
  public static final int design_fab_shadow_mid_color=0x7f0c0059;
  public static final int design_fab_shadow_start_color=0x7f0c005a;
  public static final int design_fab_stroke_end_inner_color=0x7f0c005b;
  public static final int design_fab_stroke_end_outer_color=0x7f0c005c;
  public static final int design_fab_stroke_top_inner_color=0x7f0c005d;
  public static final int design_fab_stroke_top_outer_color=0x7f0c005e;
  public static final int design_snackbar_background_color=0x7f0c005f;
  public static final int design_textinput_error_color_dark=0x7f0c0060;
  public static final int design_textinput_error_color_light=0x7f0c0061;
  public static final int dim_foreground_disabled_material_dark=0x7f0c0062;
  public static final int dim_foreground_disabled_material_light=0x7f0c0063;
  public static final int dim_foreground_material_dark=0x7f0c0064;
  public static final int dim_foreground_material_light=0x7f0c0065;
  public static final int fab_ripple_color=0x7f0c00ab;
  public static final int foreground_material_dark=0x7f0c0066;
  public static final int foreground_material_light=0x7f0c0067;
  public static final int greenPrimary=0x7f0c0068;
  public static final int greenPrimaryDark=0x7f0c0069;
  public static final int highlighted_text_material_dark=0x7f0c006a;
  public static final int highlighted_text_material_light=0x7f0c006b;
  public static final int hint_foreground_material_dark=0x7f0c006c;
  public static final int hint_foreground_material_light=0x7f0c006d;
  public static final int lightBlue=0x7f0c006e;
  public static final int material_blue_grey_800=0x7f0c006f;
  public static final int material_blue_grey_900=0x7f0c0070;
  public static final int material_blue_grey_950=0x7f0c0071;
  public static final int material_deep_teal_200=0x7f0c0072;
  public static final int material_deep_teal_500=0x7f0c0073;
  public static final int material_grey_100=0x7f0c0074;
  public static final int material_grey_300=0x7f0c0075;
  public static final int material_grey_50=0x7f0c0076;
  public static final int material_grey_600=0x7f0c0077;
  public static final int material_grey_800=0x7f0c0078;
  public static final int material_grey_850=0x7f0c0079;
  public static final int material_grey_900=0x7f0c007a;
  public static final int md_btn_selected=0x7f0c007b;
  public static final int md_btn_selected_dark=0x7f0c007c;
  public static final int md_divider_black=0x7f0c007d;
  public static final int md_divider_white=0x7f0c007e;
  public static final int md_edittext_error=0x7f0c007f;
  public static final int md_material_blue_600=0x7f0c0080;
  public static final int md_material_blue_800=0x7f0c0081;
  public static final int primary_dark_material_dark=0x7f0c0082;
  public static final int primary_dark_material_light=0x7f0c0083;
  public static final int primary_material_dark=0x7f0c0084;
  public static final int primary_material_light=0x7f0c0085;
  public static final int primary_text_default_material_dark=0x7f0c0086;
  public static final int primary_text_default_material_light=0x7f0c0087;
  public static final int primary_text_disabled_material_dark=0x7f0c0088;
  public static final int primary_text_disabled_material_light=0x7f0c0089;
  public static final int red_title=0x7f0c008a;
  public static final int ripple_material_dark=0x7f0c008b;
  public static final int ripple_material_light=0x7f0c008c;
  public static final int secondary_text_default_material_dark=0x7f0c008d;
  public static final int secondary_text_default_material_light=0x7f0c008e;
  public static final int secondary_text_disabled_material_dark=0x7f0c008f;
  public static final int secondary_text_disabled_material_light=0x7f0c0090;
  public static final int switch_thumb_disabled_material_dark=0x7f0c0091;
  public static final int switch_thumb_disabled_material_light=0x7f0c0092;
  /**
   * switch_thumb_material_dark (0xac) and switch_thumb_normal_material_dark (0x93) are separate
   * entries despite the similar names. Keep each reference on the exact constant it was written
   * against.
   */
  public static final int switch_thumb_material_dark=0x7f0c00ac;
  public static final int switch_thumb_material_light=0x7f0c00ad;
  public static final int switch_thumb_normal_material_dark=0x7f0c0093;
  public static final int switch_thumb_normal_material_light=0x7f0c0094;
  public static final int tab_radio_button_text_color=0x7f0c00ae;
  public static final int vpi__background_holo_dark=0x7f0c0095;
  public static final int vpi__background_holo_light=0x7f0c0096;
  public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0c0097;
  public static final int vpi__bright_foreground_disabled_holo_light=0x7f0c0098;
  public static final int vpi__bright_foreground_holo_dark=0x7f0c0099;
  public static final int vpi__bright_foreground_holo_light=0x7f0c009a;
  public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0c009b;
  public static final int vpi__bright_foreground_inverse_holo_light=0x7f0c009c;
  /**
   * vpi__dark_theme and vpi__light_theme hold the two highest entries, 0xaf and 0xb0. Any new
   * color added to this type takes an id the build assigns, which may reshuffle existing numbers.
   * Callers that stored raw numbers instead of these names would then point at the wrong color.
   */
  public static final int vpi__dark_theme=0x7f0c00af;
  public static final int vpi__light_theme=0x7f0c00b0;
}
