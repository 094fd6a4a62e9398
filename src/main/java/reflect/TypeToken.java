/*
 * Wraps a reflective Type in Gson's canonical form and caches its raw class and hash, so tokens
 * made from equal generic types by different routes compare and hash alike. The constructor is
 * package-private, so code outside the package gets tokens from the two get factories.
 */
package reflect;

import java.lang.reflect.Type;

import com.google.gson.internal.GsonTypes;

@SuppressWarnings({"unchecked","serial"})
public class TypeToken {

  final Type type;
  final Class rawType;

  final int hash;

  TypeToken(Type type) {
    // A null type is rejected here before any other work.
    this.type = GsonTypes.canonicalize(com.google.gson.internal.GsonPreconditions.checkNotNull(type));
    this.rawType = GsonTypes.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  public static TypeToken get(Class type){
    return new TypeToken(type);
  }
  public static TypeToken get(Type type){
    return new TypeToken(type);
  }

  /** Returns the raw (non-generic) type for this type. */
  public final Class getRawType() {
    return rawType;
  }

  /** Gets underlying {@code Type} instance. */
  public final Type getType() {
    return type;
  }


  @Override
  public final boolean equals(Object o) {
    return o instanceof TypeToken
        && GsonTypes.equals(type, ((TypeToken) o).type);
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final String toString() {
    return GsonTypes.typeToString(type);
  }
}
