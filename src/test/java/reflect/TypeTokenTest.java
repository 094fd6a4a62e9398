/*
 * Checks reflect.TypeToken: tokens made from a Class or from a generic Type report the raw type,
 * compare equal by the type they hold rather than by identity, and print the full generic type. A
 * parameterized Type is captured with Gson's anonymous-subclass TypeToken and then handed to the
 * class under test.
 */
package reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Type;
import java.util.List;
import org.junit.Test;

public class TypeTokenTest {
  @Test
  public void getClassGivesRawTypeAndFreshEqualTokens() {
    TypeToken token = TypeToken.get(String.class);
    assertEquals(String.class, token.getRawType());
    assertEquals(TypeToken.get(String.class), token);
    // Each get call makes a new object, so equality cannot rest on identity.
    assertNotSame(TypeToken.get(String.class), token);
    assertNotEquals(TypeToken.get(Object.class), token);
  }

  @Test
  public void getGenericTypeComparesByTypeArguments() {
    // The anonymous subclass keeps List<String> as a parameterized Type that can be read at run
    // time.
    Type listOfString = new com.google.gson.reflect.TypeToken<List<String>>() {}.getType();
    TypeToken token = TypeToken.get(listOfString);
    assertEquals(List.class, token.getRawType());
    assertEquals("java.util.List<java.lang.String>", token.toString());
    assertEquals(TypeToken.get(new com.google.gson.reflect.TypeToken<List<String>>() {}.getType()), token);
    assertNotEquals(TypeToken.get(new com.google.gson.reflect.TypeToken<List<Integer>>() {}.getType()), token);
    // The raw List is not equal to List<String>: the type arguments take part in equality.
    assertNotEquals(TypeToken.get(List.class), token);
  }

  @Test(expected = NullPointerException.class)
  public void getNullThrows() {
    // The cast picks the Type overload of get.
    TypeToken.get((Type) null);
  }
}
