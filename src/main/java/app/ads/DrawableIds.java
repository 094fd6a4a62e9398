package app.ads;

public abstract class DrawableIds {
    /**
     * Static and not final, so they can be reassigned; readers get the current values.
     */
    public static int drawableA = 0x7f080089;
    public static int drawableB = 0x7f08008a;
}
