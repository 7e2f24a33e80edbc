package com.welrino.welrino;

/**
 * Each constant is a resource id in the 0xPPTTEEEE layout. For example, 0x7f070003 is package
 * 0x7f, type 0x07 (shared by every bool here) and entry 3. The 19 entries fill 0x0000 to 0x0012
 * with no gaps.
 */
public final class R$bool {
  public static final int abc_action_bar_embed_tabs=0x7f070003;
  public static final int abc_action_bar_embed_tabs_pre_jb=0x7f070001;
  public static final int abc_action_bar_expanded_action_views_exclusive=0x7f070005;
  public static final int abc_allow_stacked_button_bar=0x7f070000;
  public static final int abc_config_actionMenuItemAllCaps=0x7f070006;
  public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f070002;
  public static final int abc_config_closeDialogWhenTouchOutside=0x7f070007;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f070008;
  public static final int crashlyticsLogs=0x7f070009;
  public static final int default_circle_indicator_centered=0x7f07000a;
  public static final int default_circle_indicator_snap=0x7f07000b;
  public static final int default_line_indicator_centered=0x7f07000c;
  public static final int default_title_indicator_selected_bold=0x7f07000d;
  public static final int default_underline_indicator_fades=0x7f07000e;
  public static final int md_is_tablet=0x7f070004;
  public static final int showVersionInMenu=0x7f07000f;
  public static final int trackMixpanel=0x7f070010;
  public static final int useAppsee=0x7f070011;
  public static final int userSysaBex=0x7f070012;
}
