/*
 * A single-method supplier of a string; LoaderTest expects a Loader's label to equal it.
 */
package core;

public interface Engine {
  String getValue();
}
