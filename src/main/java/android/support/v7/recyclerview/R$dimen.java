package android.support.v7.recyclerview;

/**
 * Dimension resource IDs; resolve sizes through Resources, never use these ints as pixels.
 */
public final class R$dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230872;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131230873;
    public static final int item_touch_helper_swipe_escape_velocity = 2131230874;
}
