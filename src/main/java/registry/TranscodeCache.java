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

  private MultiClassKey obtainKey(Class cls, Class cls1, Class cls2) {
    // Takes the pooled key and empties the holder, so two concurrent callers never mutate the same
    // instance; the second one allocates its own.
    MultiClassKey multiClassKey = (MultiClassKey)this.keyHolder.getAndSet(null);
    MultiClassKey multiClassKey1 = multiClassKey;
    if (multiClassKey == null) {
      multiClassKey1 = new MultiClassKey();
    }
    multiClassKey1.set(cls, cls1, cls2);
    return multiClassKey1;
  }

  public LoadPath get(Class cls, Class cls1, Class cls2) {
    MultiClassKey multiClassKey = obtainKey(cls, cls1, cls2);
    LoadPath loadPath;
    synchronized (this.cache) {
      loadPath = (LoadPath)this.cache.get(multiClassKey);
    }
    // The key returns to the pool only after the lookup. It is never stored in the map, because
    // later calls overwrite its classes.
    this.keyHolder.set(multiClassKey);
    return loadPath;
  }

  public boolean isEmpty(LoadPath loadPath) {
    return EMPTY.equals(loadPath);
  }

  public void put(Class cls, Class cls1, Class cls2, LoadPath loadPath) {
    synchronized (this.cache) {
      ArrayMap arrayMap = this.cache;
      MultiClassKey multiClassKey = new MultiClassKey(cls, cls1, cls2);
      LoadPath loadPath1 = loadPath;
      // A null path is stored as EMPTY so a combination known to have no path can be told apart
      // from a miss, which get reports as null.
      if (loadPath == null)
        loadPath1 = EMPTY; 
      arrayMap.put(multiClassKey, loadPath1);
      return;
    } 
  }
}
