/*
 * A fixed int array in a mutable static field; its elements can be overwritten too.
 */
package app.ads;

public abstract class StyleableIds {
    public static int[] styleableAttrs = new int[]{16843037, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501};
}
