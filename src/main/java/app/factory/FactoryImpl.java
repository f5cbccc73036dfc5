/*
 * Wraps an action in a Kotlin Lazy that runs it on the first getValue; createWith makes that first
 * run synchronise on the given Scope.
 */
package app.factory;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class FactoryImpl {
  @NotNull
  static Wrapper create(@NotNull final Function0 action) {
    return new Wrapper(LazyKt.lazy(action));
  }

  @NotNull
  static Wrapper createWith(@NotNull final Scope fullScope, @NotNull final Function0 action) {
    return new Wrapper(LazyKt.lazy(fullScope, action));
  }
}
