/*
 * Supplies the Context binding by calling ApplicationModule.applicationContext() each time get()
 * runs, with no caching of its own.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // null never reaches an injection site.
    return Preconditions.checkNotNull(module.applicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
