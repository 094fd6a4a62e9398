/*
 * Checks the registry package's lookup tables for Glide types: which entry wins on a lookup, how
 * ModelRegistry orders its results by key and by registration, and how the two caches key and
 * store their values. Entries are dynamic proxies from stub, so only identity matters.
 */
package registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RegistryTest {
  // The proxy answers equals by identity and every other call with null; for a method with a
  // primitive result such as hashCode, Proxy turns that null into a NullPointerException, so stubs
  // must not be hashed.
  private static <T> T stub(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> "equals".equals(method.getName()) ? (Object) (proxy == args[0]) : null));
  }

  @Test
  public void encoderRegistryFirstRegisteredMatchWinsSoBroadTypeHidesNarrow() {
    EncoderRegistry registry = new EncoderRegistry();
    ResourceEncoder broad = stub(ResourceEncoder.class);
    registry.register(Number.class, broad);
    registry.register(Integer.class, stub(ResourceEncoder.class));
    assertSame(broad, registry.get(Integer.class));
    assertNull(registry.get(String.class));
  }

  @Test
  public void typeHandlerRegistryMatchesSameTypeOrSupertypeOnly() {
    TypeHandlerRegistry registry = new TypeHandlerRegistry();
    ResourceDecoder narrow = stub(ResourceDecoder.class);
    ResourceDecoder broad = stub(ResourceDecoder.class);
    registry.add(Integer.class, narrow);
    registry.add(Number.class, broad);
    assertSame(narrow, registry.get(Integer.class));
    assertSame(broad, registry.get(Long.class));
    assertNull(registry.get(Object.class));
  }

  @Test
  public void modelRegistryGetAllKeepsKeyThenRegistrationOrderWithDuplicates() {
    ModelRegistry registry = new ModelRegistry();
    ModelLoaderFactory a1 = stub(ModelLoaderFactory.class);
    ModelLoaderFactory a2 = stub(ModelLoaderFactory.class);
    ModelLoaderFactory b1 = stub(ModelLoaderFactory.class);
    registry.register("a", a1, Object.class, String.class);
    registry.register("b", b1, Object.class, String.class);
    registry.register("a", a2, Object.class, String.class);
    registry.register("a", a1, Object.class, String.class);
    assertEquals(Arrays.asList(a1, a2, a1, b1), registry.getAll(Integer.class, CharSequence.class));
  }

  @Test
  public void modelRegistryEntryNeedsModelAssignableToItsTypeAndItsResourceToTheData() {
    ModelRegistry registry = new ModelRegistry();
    ModelLoaderFactory factory = stub(ModelLoaderFactory.class);
    registry.register("a", factory, Number.class, CharSequence.class);
    assertEquals(Arrays.asList(factory), registry.getAll(Integer.class, Object.class));
    assertTrue(registry.getAll(Object.class, Object.class).isEmpty());
    assertTrue(registry.getAll(Integer.class, String.class).isEmpty());
  }

  @Test
  public void modelRegistryGetUniqueKeepsFirstOccurrenceOfEachResourceType() {
    ModelRegistry registry = new ModelRegistry();
    registry.register("a", stub(ModelLoaderFactory.class), Object.class, String.class);
    registry.register("b", stub(ModelLoaderFactory.class), Object.class, Long.class);
    registry.register("a", stub(ModelLoaderFactory.class), Object.class, Integer.class);
    registry.register("b", stub(ModelLoaderFactory.class), Object.class, String.class);
    assertEquals(Arrays.asList(String.class, Integer.class, Long.class),
        registry.getUnique(Object.class, Object.class));
  }

  @Test
  public void modelRegistryReorderKeysPutsGivenFirstAndUnknownKeyKeepsItsPlace() {
    ModelRegistry registry = new ModelRegistry();
    ModelLoaderFactory a = stub(ModelLoaderFactory.class);
    ModelLoaderFactory b = stub(ModelLoaderFactory.class);
    ModelLoaderFactory c = stub(ModelLoaderFactory.class);
    ModelLoaderFactory x = stub(ModelLoaderFactory.class);
    registry.register("a", a, Object.class, String.class);
    registry.register("b", b, Object.class, String.class);
    registry.register("c", c, Object.class, String.class);
    registry.reorderKeys(Arrays.asList("c", "x"));
    assertEquals(Arrays.asList(c, a, b), registry.getAll(Object.class, String.class));
    registry.register("x", x, Object.class, String.class);
    assertEquals(Arrays.asList(c, x, a, b), registry.getAll(Object.class, String.class));
  }

  @Test
  public void listCacheHitsOnlyTheSameClassesInTheSameOrder() {
    ListCache cache = new ListCache();
    List list = Arrays.asList("x");
    cache.put(String.class, Integer.class, Long.class, list);
    assertNull(cache.get(Integer.class, String.class, Long.class));
    assertSame(list, cache.get(String.class, Integer.class, Long.class));
    assertNull(cache.get(String.class, Integer.class, Object.class));
  }

  @Test
  public void transcodeCacheStoresNullAsEmptyPathToldApartFromMiss() {
    TranscodeCache cache = new TranscodeCache();
    // A real LoadPath wrapping one DecodePath with no decoders and a unit transcoder, so isEmpty
    // can tell it apart from the marker.
    LoadPath path = new LoadPath(String.class, String.class, String.class, Collections.singletonList(
        new DecodePath(String.class, String.class, String.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    cache.put(String.class, String.class, String.class, path);
    cache.put(Integer.class, String.class, String.class, null);
    assertNull(cache.get(Long.class, String.class, String.class));
    assertSame(path, cache.get(String.class, String.class, String.class));
    assertFalse(cache.isEmpty(path));
    assertTrue(cache.isEmpty(cache.get(Integer.class, String.class, String.class)));
    assertFalse(cache.isEmpty(null));
  }
}
