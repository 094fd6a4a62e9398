package app.ads;

public abstract class AnimIds {
    /**
     * Static and not final, so it can be reassigned; readers get the current value.
     */
    public static int animId = 0x7f100000;
}
