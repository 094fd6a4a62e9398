package registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class EncoderRegistry {
  private final List entries = new ArrayList();

  public synchronized void register(Class paramClass, ResourceEncoder paramResourceEncoder) {
    this.entries.add(new Entry(paramClass, paramResourceEncoder));
  }

  /**
   * The first match in registration order wins, so a broad type registered early hides narrower
   * ones registered later. Returns null when none matches.
   */
  public synchronized ResourceEncoder get(Class paramClass) {
    int i = this.entries.size();
    byte b = 0;
    while (b < i) {
      Entry entry = (Entry)this.entries.get(b);
      if (entry.matches(paramClass))
        return entry.encoder; 
      b++;
    } 
    return null;
  }

  private static final class Entry {
    final ResourceEncoder encoder;

    private final Class type;

    Entry(Class param1Class, ResourceEncoder param1ResourceEncoder) {
      this.type = param1Class;
      this.encoder = param1ResourceEncoder;
    }

    boolean matches(Class param1Class) {
      return type.isAssignableFrom(param1Class);
    }
  }
}
