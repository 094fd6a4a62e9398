package app.ads;

/**
 * Plain mutable static ints. Letters and the "2" suffix link fields by name only; no code ties one
 * value to another.
 */
public abstract class ViewIds {
    /**
     * Every value below differs from the others. Adding a repeated value would make two names find
     * the same view.
     */
    public static int viewIdLowerA = 0x7f0a000c;
    public static int viewIdLowerA2 = 0x7f0a01c3;
    public static int viewIdLowerB = 0x7f0a0047;
    public static int viewIdLowerB2 = 0x7f0a01c4;
    public static int viewIdLowerC = 0x7f0a0052;
    public static int viewIdLowerC2 = 0x7f0a01c5;
    public static int viewIdLowerD = 0x7f0a0053;
    public static int viewIdLowerD2 = 0x7f0a01c6;
    public static int viewIdLowerE = 0x7f0a0057;
    public static int viewIdLowerE2 = 0x7f0a01c7;
    public static int viewIdLowerF = 0x7f0a006b;
    public static int viewIdLowerF2 = 0x7f0a01f0;
    public static int viewIdLowerG = 0x7f0a006c;
    public static int viewIdLowerG2 = 0x7f0a0213;
    public static int viewIdLowerH = 0x7f0a006d;
    public static int viewIdLowerH2 = 0x7f0a0220;
    public static int viewIdLowerI = 0x7f0a006e;
    public static int viewIdLowerI2 = 0x7f0a0221;
    public static int viewIdLowerJ = 0x7f0a006f;
    public static int viewIdLowerJ2 = 0x7f0a0222;
    public static int viewIdLowerK = 0x7f0a0070;
    public static int viewIdLowerK2 = 0x7f0a0229;
    public static int viewIdLowerL = 0x7f0a0071;
    public static int viewIdLowerL2 = 0x7f0a0230;
    public static int viewIdLowerM = 0x7f0a0072;
    public static int viewIdLowerN = 0x7f0a0073;
    public static int viewIdLowerO = 0x7f0a0074;
    public static int viewIdLowerP = 0x7f0a0075;
    public static int viewIdLowerQ = 0x7f0a0076;
    public static int viewIdLowerR = 0x7f0a0077;
    public static int viewIdLowerS = 0x7f0a0078;
    public static int viewIdLowerT = 0x7f0a0079;
    public static int viewIdLowerU = 0x7f0a007a;
    public static int viewIdLowerV = 0x7f0a007b;
    public static int viewIdLowerW = 0x7f0a0089;
    public static int viewIdLowerX = 0x7f0a00dd;
    public static int viewIdLowerY = 0x7f0a00e4;
    public static int viewIdLowerZ = 0x7f0a00eb;
    public static int viewIdUpperA = 0x7f0a00fb;
    public static int viewIdUpperB = 0x7f0a00fc;
    public static int viewIdUpperC = 0x7f0a00fd;
    public static int viewIdUpperD = 0x7f0a00fe;
    public static int viewIdUpperE = 0x7f0a00ff;
    public static int viewIdUpperF = 0x7f0a010b;
    public static int viewIdUpperG = 0x7f0a010e;
    public static int viewIdUpperH = 0x7f0a0110;
    public static int viewIdUpperI = 0x7f0a0114;
    public static int viewIdUpperJ = 0x7f0a0115;
    public static int viewIdUpperK = 0x7f0a0119;
    public static int viewIdUpperL = 0x7f0a011c;
    public static int viewIdUpperM = 0x7f0a011d;
    public static int viewIdUpperN = 0x7f0a016e;
    public static int viewIdUpperO = 0x7f0a0183;
    public static int viewIdUpperP = 0x7f0a0184;
    public static int viewIdUpperQ = 0x7f0a0188;
    public static int viewIdUpperR = 0x7f0a018b;
    public static int viewIdUpperS = 0x7f0a0192;
    public static int viewIdUpperT = 0x7f0a0195;
    public static int viewIdUpperU = 0x7f0a01ba;
    public static int viewIdUpperV = 0x7f0a01bd;
    public static int viewIdUpperW = 0x7f0a01bf;
    public static int viewIdUpperX = 0x7f0a01c0;
    public static int viewIdUpperY = 0x7f0a01c1;
    public static int viewIdUpperZ = 0x7f0a01c2;
}
