/*
 * One app-wide mutable switch, starting as false.
 */
package app.ads;

public abstract class AdFlags {
    public static boolean enabled = false;
}
