/*
 * Keeps decoders registered by class and returns the first one whose class is the queried class or
 * a supertype of it.
 */
package registry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

public class TypeHandlerRegistry {
  private final List entries = new ArrayList();

  public synchronized void add(Class cls, ResourceDecoder resourceDecoder) {
    // Duplicates are kept; a later entry for the same class is never reached by get.
    this.entries.add(new Entry(cls, resourceDecoder));
  }

  /**
   * Registration order decides among several matches; null means no entry matched.
   */
  public synchronized ResourceDecoder get(Class cls) {
    Iterator it = this.entries.iterator();
    while (it.hasNext()) {
      Entry entry = (Entry)it.next();
      if (entry.matches(cls)) {
        return entry.handler;
      }
    }
    return null;
  }

  private static final class Entry {
    final ResourceDecoder handler;

    private final Class type;

    Entry(Class cls, ResourceDecoder resourceDecoder) {
      this.type = cls;
      this.handler = resourceDecoder;
    }

    boolean matches(Class cls) {
      return type.isAssignableFrom(cls);
    }
  }
}
