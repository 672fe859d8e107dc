/*
 * Supplies a MaxStrengthMapper to Dagger by delegating each get() call to the module's
 * provideMaxStrengthMapper method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthMapper;

public final class StorageModule_ProvideMaxStrengthMapperFactory implements Factory<MaxStrengthMapper> {
  private final StorageModule module;

  private StorageModule_ProvideMaxStrengthMapperFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public MaxStrengthMapper get() {
    // Every call goes back to the module, which constructs a new mapper. Reuse relies on the
    // component's singleton wrapper. A null return throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideMaxStrengthMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideMaxStrengthMapperFactory create(StorageModule module) {
    return new StorageModule_ProvideMaxStrengthMapperFactory(module);
  }
}
