package app.factory;

import kotlin.Lazy;

/**
 * Holds the value of an action, computed on the first read.
 */
public final class Wrapper {
  private final Lazy<Object> value;

  Wrapper(Lazy<Object> value) {
    this.value = value;
  }

  public Object getValue() {
    return value.getValue();
  }
}
