package app.ads;

import obrofen.master.fullscreenvideoringtone.R;

public abstract class AnimIds {
    /**
     * Static and not final, so it can be reassigned; readers get the current value.
     */
    public static int animId = 0x7f100000;

    /**
     * The call buttons' blink, from the generated R; PreviewPage and the call screen both read it.
     */
    public static int callButtonAnim = R.anim.blink;
}
