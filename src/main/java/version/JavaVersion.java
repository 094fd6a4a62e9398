package version;

public abstract class JavaVersion {
  private static final int MAJOR_VERSION = parseMajorVersion();

  private static int parseMajorVersion() {
    String str = System.getProperty("java.version");
    // "1.8.0_292" splits into 1, 8, 0, 292 and yields 8; "11.0.2" yields 11; an early-access
    // "17-ea" yields 17; a lone "1" stays 1.
    String[] arrayOfString = str.split("[._-]");
    int j = Integer.parseInt(arrayOfString[0]);
    int i = j;
    if (j == 1)
      if (arrayOfString.length > 1) {
        i = Integer.parseInt(arrayOfString[1]);
      } else {
        i = j;
      }  
    return i;
  }

  public static int getMajorVersion() {
    return MAJOR_VERSION;
  }

  public static boolean isJava9OrLater() {
    boolean bool;
    if (MAJOR_VERSION >= 9) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
}
