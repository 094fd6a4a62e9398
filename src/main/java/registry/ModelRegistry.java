/*
 * Registers model loader factories in buckets named by model type and answers queries by walking
 * the buckets in key order. An entry matches when the queried model class is a subtype of its
 * model class and its data class is a subtype of the queried data class. The keys list fixes the
 * bucket order, which reorderKeys can change, so query results follow that priority.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public class ModelRegistry {
  private static class Entry {
    private final Class modelClass;

    final Class dataClass;

    final ModelLoaderFactory factory;

    public Entry(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    /**
     * Applies when the queried model class is assignable to the entry's model class and the
     * entry's data class is assignable to the queried data class.
     */
    public boolean handles(Class<?> modelClass, Class<?> dataClass) {
      return (this.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(this.dataClass));
    }
  }

  /**
   * Bucket names in priority order; registration adds a name only the first time it is seen.
   */
  private final List keys = new ArrayList();

  private final Map buckets = new HashMap();

  /**
   * Creates the bucket on first use; the synchronized callers already hold the same lock, which
   * Java lets a thread take again.
   */
  private synchronized List bucketFor(String modelType) {
    if (!this.keys.contains(modelType))
      this.keys.add(modelType); 
    List<Entry> bucket = (List)this.buckets.get(modelType);
    if (bucket == null) {
      bucket = new ArrayList();
      this.buckets.put(modelType, bucket);
    } 
    return bucket;
  }

  public synchronized void register(String modelType, ModelLoaderFactory factory, Class<?> modelClass, Class<?> dataClass) {
    bucketFor(modelType).add(new Entry(modelClass, dataClass, factory));
  }

  /**
   * Returns factories in key order, then registration order within each bucket; the list is empty,
   * not null, when nothing matches.
   */
  public synchronized List getAll(Class<?> modelClass, Class<?> dataClass) {
    ArrayList<ModelLoaderFactory> factories = new ArrayList();
    Iterator<String> keyIterator = this.keys.iterator();
    while (keyIterator.hasNext()) {
      List<Entry> bucket = (List<Entry>)this.buckets.get(keyIterator.next());
      if (bucket == null)
        continue; 
      for (Entry entry : bucket) {
        if (entry.handles(modelClass, dataClass))
          factories.add(entry.factory); 
      } 
    } 
    return factories;
  }

  /**
   * Like getAll but collects each entry's data class, keeping only the first occurrence of each in
   * the same order.
   */
  public synchronized List getUnique(Class<?> modelClass, Class<?> dataClass) {
    ArrayList<Class> dataClasses = new ArrayList();
    Iterator<String> keyIterator = this.keys.iterator();
    while (keyIterator.hasNext()) {
      List<Entry> bucket = (List<Entry>)this.buckets.get(keyIterator.next());
      if (bucket == null)
        continue; 
      for (Entry entry : bucket) {
        if (entry.handles(modelClass, dataClass) && !dataClasses.contains(entry.dataClass))
          dataClasses.add(entry.dataClass); 
      } 
    } 
    return dataClasses;
  }

  /**
   * Puts the given types first in their given order, then the remaining old keys in their old
   * order; keys [a, b, c] with [c, x] become [c, x, a, b]. A type with no bucket yet stays as a
   * key, and the queries skip it until something is registered for it.
   */
  public synchronized void reorderKeys(List modelTypes) {
    ArrayList<?> oldKeys = new ArrayList(this.keys);
    this.keys.clear();
    Iterator<String> typeIterator = modelTypes.iterator();
    while (typeIterator.hasNext())
      this.keys.add(typeIterator.next()); 
    Iterator<?> oldKeyIterator = oldKeys.iterator();
    while (oldKeyIterator.hasNext()) {
      Object o = oldKeyIterator.next();
      if (!modelTypes.contains(o))
        this.keys.add(o); 
    } 
  }
}
