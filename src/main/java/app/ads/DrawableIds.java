package app.ads;

import obrofen.master.fullscreenvideoringtone.R;

public abstract class DrawableIds {
    /**
     * Static and not final, so they can be reassigned; readers get the current values.
     */
    public static int drawableA = 0x7f080089;
    public static int drawableB = 0x7f08008a;

    /**
     * The settings toggles' on and off icons, from the generated R.
     */
    public static int switchOn = R.drawable.switch_on;
    public static int switchOff = R.drawable.switch_off;
}
