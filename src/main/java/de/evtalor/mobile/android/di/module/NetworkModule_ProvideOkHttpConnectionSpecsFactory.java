/*
 * Supplies the list of TLS connection specs from NetworkModule.okHttpConnectionSpecs, needing
 * nothing but the module. get() calls the module afresh each time and throws NullPointerException
 * if it returns null, and create() is the only way to build the factory.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.ConnectionSpec;

public final class NetworkModule_ProvideOkHttpConnectionSpecsFactory implements Factory<List<ConnectionSpec>> {
  private final NetworkModule module;

  private NetworkModule_ProvideOkHttpConnectionSpecsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public List<ConnectionSpec> get() {
    return Preconditions.checkNotNull(
        module.okHttpConnectionSpecs(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpConnectionSpecsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpConnectionSpecsFactory(module);
  }
}
