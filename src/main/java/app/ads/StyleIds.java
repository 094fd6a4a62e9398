package app.ads;

import obrofen.master.fullscreenvideoringtone.R;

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

    /**
     * The bundled call media, from the generated R. Entry names starting with "g" are GIFs.
     */
    public static int video1 = R.raw.v1;
    public static int video2 = R.raw.g2;
    public static int video3 = R.raw.v3;
    public static int video4 = R.raw.g4;
    public static int video5 = R.raw.v5;
    public static int video6 = R.raw.v6;
    public static int defaultVideo = R.raw.v_default;
}
