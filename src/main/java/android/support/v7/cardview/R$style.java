package android.support.v7.cardview;

/**
 * Style resource IDs; each value must match the app's packaged resource table.
 */
public final class R$style {
    public static final int Base_CardView = 2131296411;
    public static final int CardView = 2131296399;
    public static final int CardView_Dark = 2131296457;
    public static final int CardView_Light = 2131296458;
}
