/*
 * Keeps encoders registered by resource class and returns the first one whose class is the queried
 * class or a supertype of it, all under the instance lock.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class EncoderRegistry {
  private final List entries = new ArrayList();

  public synchronized void register(Class type, ResourceEncoder encoder) {
    this.entries.add(new Entry(type, encoder));
  }

  /**
   * Scans in registration order, so an earlier broader entry wins over a later exact one; returns
   * null when nothing matches.
   */
  public synchronized ResourceEncoder get(Class cls) {
    int size = this.entries.size();
    for (int i = 0; i < size; i++) {
      Entry entry = (Entry)this.entries.get(i);
      if (entry.matches(cls))
        return entry.encoder; 
    } 
    return null;
  }

  private static final class Entry {
    final ResourceEncoder encoder;

    private final Class type;

    Entry(Class type, ResourceEncoder encoder) {
      this.type = type;
      this.encoder = encoder;
    }

    boolean matches(Class cls) {
      return type.isAssignableFrom(cls);
    }
  }
}
