package com.welrino.welrino;

/**
 * Resource IDs of the mipmap images.
 */
public final class R$mipmap {
    /**
     * IDs are packed as 0xPPTTEEEE: 0x7f marks the app's own package, 0x03 the mipmap type, and
     * the low 16 bits an entry index counted up in name order. Adding or renaming an image
     * renumbers the ones after it, so these values should not be persisted. As static final ints
     * they are inlined into callers at compile time.
     */
    public static final int ic_action_done_gray=0x7f030000;
    public static final int ic_action_speaker_note_green_large=0x7f030001;
    public static final int ic_alert_error=0x7f030002;
    public static final int ic_arrow_right=0x7f030003;
    public static final int ic_british_flag=0x7f030004;
    public static final int ic_communication_phone=0x7f030005;
    public static final int ic_content_add=0x7f030006;
    public static final int ic_edit_white=0x7f030007;
    public static final int ic_euro_flag=0x7f030008;
    public static final int ic_facebook_logo=0x7f030009;
    public static final int ic_giftcard=0x7f03000a;
    public static final int ic_google=0x7f03000b;
    public final static int ic_launcher=0x7f03000c;
    public static final int ic_launcher_new=0x7f03000d;
    public static final int ic_navigation_cancel=0x7f03000e;
    public static final int ic_navigation_cancel_light=0x7f03000f;
    public static final int ic_navigation_check_gray=0x7f030010;
    public static final int ic_navigation_close_dark=0x7f030011;
    public static final int ic_sendbyemail_icon=0x7f030012;
    public static final int ic_settingsicon_grey=0x7f030013;
    public static final int ic_success_bg_green=0x7f030014;
    public static final int ic_success_bg_white=0x7f030015;
    public static final int ic_success_cloud1=0x7f030016;
    public static final int ic_success_cloud2=0x7f030017;
    public static final int ic_success_hole=0x7f030018;
    public static final int ic_success_plane=0x7f030019;
    public static final int ic_success_v_green=0x7f03001a;
    public static final int ic_tip_gold=0x7f03001b;
    public static final int ic_us_flag=0x7f03001c;
}
