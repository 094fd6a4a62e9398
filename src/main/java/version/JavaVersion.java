/*
 * Reads the running Java major version once from the java.version property, mapping the old 1.x
 * scheme to x, and offers it along with a Java 9 check.
 */
package version;

public abstract class JavaVersion {
  /**
   * Computed during class initialization, so a property that does not parse makes loading the
   * class fail.
   */
  private static final int MAJOR_VERSION = parseMajorVersion();

  private static int parseMajorVersion() {
    String version = System.getProperty("java.version");
    // "1.8.0_292" splits into 1, 8, 0, 292 and yields 8; "11.0.2" yields 11; an early-access
    // "17-ea" yields 17; a lone "1" stays 1.
    String[] parts = version.split("[._-]");
    int major = Integer.parseInt(parts[0]);
    if (major == 1 && parts.length > 1)
      major = Integer.parseInt(parts[1]);
    return major;
  }

  public static int getMajorVersion() {
    return MAJOR_VERSION;
  }

  public static boolean isJava9OrLater() {
    return MAJOR_VERSION >= 9;
  }
}
