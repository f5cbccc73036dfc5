/*
 * Static entry points that pass an action, optionally with a scope, straight to FactoryImpl and
 * return the Wrapper it builds.
 */
package app.factory;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ValueFactory extends BaseFactory {
  @NotNull
  public static final Wrapper create(@NotNull final Function0 action) {
    return FactoryImpl.create(action);
  }

  @NotNull
  public static final Wrapper createWith(@NotNull final Scope fullScope, @NotNull final Function0 action) {
    return FactoryImpl.createWith(fullScope, action);
  }
}
