package app.ads;

/**
 * Plain mutable static ints. The values are all distinct, and readers get whatever is assigned at
 * the time of reading.
 */
public abstract class LayoutIds {
    /**
     * Values are mostly consecutive, but the gaps are part of the data; do not renumber to close
     * them.
     */
    public static int layoutA = 0x7f0d001c;
    public static int layoutB = 0x7f0d001d;
    public static int layoutC = 0x7f0d001e;
    public static int layoutD = 0x7f0d001f;
    public static int layoutE = 0x7f0d0020;
    public static int layoutF = 0x7f0d0021;
    public static int layoutG = 0x7f0d0022;
    public static int layoutH = 0x7f0d0023;
    public static int layoutI = 0x7f0d0024;
    public static int layoutJ = 0x7f0d0025;
    public static int layoutK = 0x7f0d0028;
    public static int layoutL = 0x7f0d0029;
    public static int layoutM = 0x7f0d002a;
    public static int layoutN = 0x7f0d003b;
    public static int layoutO = 0x7f0d003c;
    public static int layoutP = 0x7f0d0070;
    public static int layoutQ = 0x7f0d0077;
    public static int layoutR = 0x7f0d0078;
    public static int layoutS = 0x7f0d0079;
    public static int layoutT = 0x7f0d007a;
    public static int layoutU = 0x7f0d007e;
    public static int layoutV = 0x7f0d007f;
    public static int layoutW = 0x7f0d0081;
}
