/*
 * Caches load paths by a three-class key and stores a shared empty placeholder when a combination
 * has no path, so a cached miss differs from a combination never looked up. Lookups reuse one key
 * object held in an atomic reference.
 */
package registry;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import androidx.collection.ArrayMap;

public class TranscodeCache {
  // Stored for class combinations that have no load path.
  private static final LoadPath EMPTY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);

  // Lookup key reused between calls.
  private final AtomicReference keyHolder = new AtomicReference();

  private final ArrayMap cache = new ArrayMap();

  private MultiClassKey obtainKey(Class first, Class second, Class third) {
    // Taking the key out means two threads never mutate the same key; a thread that finds null
    // allocates its own.
    MultiClassKey key = (MultiClassKey)this.keyHolder.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(first, second, third);
    return key;
  }

  public LoadPath get(Class first, Class second, Class third) {
    MultiClassKey key = obtainKey(first, second, third);
    LoadPath loadPath;
    synchronized (this.cache) {
      loadPath = (LoadPath)this.cache.get(key);
    }
    // Handing the key back lets the next lookup reuse it.
    this.keyHolder.set(key);
    return loadPath;
  }

  /**
   * Recognizes the placeholder that put stores for a null path; get itself returns null only for
   * combinations never put.
   */
  public boolean isEmpty(LoadPath loadPath) {
    return EMPTY.equals(loadPath);
  }

  public void put(Class first, Class second, Class third, LoadPath loadPath) {
    synchronized (this.cache) {
      this.cache.put(new MultiClassKey(first, second, third), loadPath == null ? EMPTY : loadPath);
    } 
  }
}
