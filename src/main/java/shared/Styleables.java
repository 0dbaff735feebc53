package shared;

/** The attributes the SDK's buttons read from their layout: none beyond the platform's own. */
public final class Styleables {

    public static final int[] BUTTON_ATTRS = new int[0];

    private Styleables() {
    }
}
