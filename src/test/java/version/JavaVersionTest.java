/*
 * Checks version.JavaVersion, first against the running JVM and then against chosen java.version
 * strings. Because the class reads the property once when it is initialized, each string is tried
 * on a fresh copy of the class loaded in its own class loader, and the property is put back
 * afterwards.
 */
package version;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import org.junit.Test;

public class JavaVersionTest {
  @Test
  public void runningJvmVersion() {
    // Runtime.version exists only on Java 9 and later, so this test itself needs 9 or later, and
    // the next line holds.
    assertEquals(Runtime.version().feature(), JavaVersion.getMajorVersion());
    assertEquals(true, JavaVersion.isJava9OrLater());
  }

  @Test
  public void parsesOldAndNewVersionStrings() throws Exception {
    // The old 1.x form gives the number after "1."; the newer form takes the leading number and
    // ignores a suffix such as "-ea"; a bare "1" gives 1.
    assertEquals("8 false", loadWith("1.8.0_292"));
    assertEquals("11 true", loadWith("11.0.2"));
    assertEquals("9 true", loadWith("9"));
    assertEquals("17 true", loadWith("17-ea"));
    assertEquals("1 false", loadWith("1"));
  }

  // Loads a fresh copy of the class, which reads java.version once when initialized.
  private static String loadWith(String javaVersion) throws Exception {
    String saved = System.getProperty("java.version");
    // The folder or jar holding the compiled JavaVersion class.
    URL classes = JavaVersion.class.getProtectionDomain().getCodeSource().getLocation();
    System.setProperty("java.version", javaVersion);
    // A null parent stops delegation to the loader that already holds JavaVersion, so the class is
    // loaded anew and its initialization runs again.
    try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
      Class<?> type = Class.forName("version.JavaVersion", true, loader);
      // Both methods are static, so invoke takes null; the result reads, for example, "8 false".
      return type.getMethod("getMajorVersion").invoke(null) + " " + type.getMethod("isJava9OrLater").invoke(null);
    } finally {
      // The property is restored even if loading or invoking throws, so later tests see the real
      // version.
      System.setProperty("java.version", saved);
    }
  }
}
