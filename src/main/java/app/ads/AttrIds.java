/*
 * One literal resource id held in a mutable static field.
 */
package app.ads;

public abstract class AttrIds {
    public static int attrId = 0x7f01002a;
}
