package registry;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

public class ListCache {
  private final AtomicReference keyHolder = new AtomicReference();

  private final ArrayMap cache = new ArrayMap();

  public List get(Class paramClass1, Class paramClass2, Class paramClass3) {
    // Same key pooling as TranscodeCache. The pooled key serves lookups only and is handed back
    // afterwards.
    MultiClassKey multiClassKey1 = (MultiClassKey)this.keyHolder.getAndSet(null);
    MultiClassKey multiClassKey2 = multiClassKey1;
    if (multiClassKey1 == null) {
      multiClassKey2 = new MultiClassKey(paramClass1, paramClass2, paramClass3);
    } else {
      multiClassKey2.set(paramClass1, paramClass2, paramClass3);
    } 
    List list;
    synchronized (this.cache) {
      list = (List)this.cache.get(multiClassKey2);
    } 
    this.keyHolder.set(multiClassKey2);
    return list;
  }

  public void put(Class paramClass1, Class paramClass2, Class paramClass3, List paramList) {
    synchronized (this.cache) {
      ArrayMap arrayMap = this.cache;
      // A fresh key is stored because get reuses the pooled one. A null list is stored as is, so
      // get cannot tell it from a miss.
      MultiClassKey multiClassKey = new MultiClassKey(paramClass1, paramClass2, paramClass3);
      arrayMap.put(multiClassKey, paramList);
      return;
    } 
  }
}
