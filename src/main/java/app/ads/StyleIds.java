package app.ads;

public abstract class StyleIds {
    /**
     * Static and not final, so they can be reassigned; readers get the current values.
     */
    public static int styleA = 0x7f120000;
    public static int styleB = 0x7f120001;
    public static int styleC = 0x7f120002;
    public static int styleD = 0x7f120003;
    public static int styleE = 0x7f120004;
    public static int styleF = 0x7f120005;
}
