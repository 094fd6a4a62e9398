/*
 * Caches lists under a key of three classes, reusing one lookup key across get calls instead of
 * allocating one per lookup.
 */
package registry;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public class ListCache {
  private final AtomicReference keyHolder = new AtomicReference();

  private final ArrayMap cache = new ArrayMap();

  public List get(Class first, Class second, Class third) {
    // Taking the key out leaves null behind, so a concurrent caller builds its own key rather than
    // mutating the same one.
    MultiClassKey key = (MultiClassKey)this.keyHolder.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(first, second, third);
    } else {
      key.set(first, second, third);
    } 
    List list;
    synchronized (this.cache) {
      list = (List)this.cache.get(key);
    } 
    this.keyHolder.set(key);
    return list;
  }

  public void put(Class first, Class second, Class third, List list) {
    synchronized (this.cache) {
      // A fresh key is stored so the reused lookup key is never held inside the map.
      this.cache.put(new MultiClassKey(first, second, third), list);
    } 
  }
}
