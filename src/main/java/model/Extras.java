/*
 * Holds one value, which a source's read receives as its data.
 */
package model;

public class Extras {
  private final Object data;

  public Extras(Object data) {
    this.data = data;
  }

  public Object getData() {
    return this.data;
  }
}
