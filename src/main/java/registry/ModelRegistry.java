package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public class ModelRegistry {
  private static class Entry {
    private final Class dataType;

    final Class resourceType;

    final ModelLoaderFactory handler;

    public Entry(Class<?> dataType, Class<?> resourceType, ModelLoaderFactory factory) {
      this.dataType = dataType;
      this.resourceType = resourceType;
      this.handler = factory;
    }

    /**
     * Applies when the queried model class is assignable to dataType and resourceType is
     * assignable to the queried data class.
     */
    public boolean handles(Class<?> modelClass, Class<?> dataClass) {
      return (dataType.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(resourceType));
    }
  }

  private final List keys = new ArrayList();

  private final Map buckets = new HashMap();

  /**
   * Adds a model type to keys the first time it is seen, so keys keeps first-registration order.
   * Creates the bucket on demand.
   */
  private synchronized List bucketFor(String paramString) {
    if (!this.keys.contains(paramString))
      this.keys.add(paramString); 
    List<Entry> list2 = (List)this.buckets.get(paramString);
    List<Entry> list1 = list2;
    if (list2 == null) {
      list1 = new ArrayList();
      this.buckets.put(paramString, list1);
    } 
    return list1;
  }

  public synchronized void register(String modelType, ModelLoaderFactory factory, Class<?> modelClass, Class<?> dataClass) {
    bucketFor(modelType).add(new Entry(modelClass, dataClass, factory));
  }

  /**
   * Factories come back in keys order, then in registration order inside each bucket. A factory
   * registered twice appears twice.
   */
  public synchronized List getAll(Class<?> modelClass, Class<?> dataClass) {
    ArrayList<ModelLoaderFactory> arrayList = new ArrayList();
    Iterator<String> keyIterator = this.keys.iterator();
    while (keyIterator.hasNext()) {
      List<Entry> bucket = (List<Entry>)this.buckets.get(keyIterator.next());
      if (bucket == null)
        continue; 
      for (Entry entry : bucket) {
        if (entry.handles(modelClass, dataClass))
          arrayList.add(entry.handler); 
      } 
    } 
    return arrayList;
  }

  /**
   * Like getAll but collects resourceType, keeping only the first occurrence of each in the same
   * order.
   */
  public synchronized List getUnique(Class<?> modelClass, Class<?> dataClass) {
    ArrayList<Class> arrayList = new ArrayList();
    Iterator<String> keyIterator = this.keys.iterator();
    while (keyIterator.hasNext()) {
      List<Entry> bucket = (List<Entry>)this.buckets.get(keyIterator.next());
      if (bucket == null)
        continue; 
      for (Entry entry : bucket) {
        if (entry.handles(modelClass, dataClass) && !arrayList.contains(entry.resourceType))
          arrayList.add(entry.resourceType); 
      } 
    } 
    return arrayList;
  }

  /**
   * Puts the given types first, in the given order, then the remaining old keys in their previous
   * order. A type never registered gets a key without a bucket, and lookups skip it.
   */
  public synchronized void reorderKeys(List modelTypes) {
    ArrayList<?> arrayList = new ArrayList(this.keys);
    this.keys.clear();
    Iterator<String> typeIterator = modelTypes.iterator();
    while (typeIterator.hasNext())
      this.keys.add(typeIterator.next()); 
    Iterator<?> oldKeyIterator = arrayList.iterator();
    while (oldKeyIterator.hasNext()) {
      Object o = oldKeyIterator.next();
      if (!modelTypes.contains(o))
        this.keys.add(o); 
    } 
  }
}
