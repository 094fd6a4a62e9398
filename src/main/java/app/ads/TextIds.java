/*
 * One literal resource id held in a mutable static field.
 */
package app.ads;

public abstract class TextIds {
    public static int textId = 0x7f0f0000;
}
