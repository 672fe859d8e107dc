package de.evtalor.mobile.android;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Writes the client field directly, through the provider or through injectOkHttpClient,
 * so the field must stay package-visible.
 */
public final class GlideConfiguration_MembersInjector implements MembersInjector<GlideConfiguration> {
  private Provider<OkHttpClient> okHttpClientProvider;

  public GlideConfiguration_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final void injectMembers(GlideConfiguration instance) {
    ((GlideConfiguration) instance).client = okHttpClientProvider.get();

  }

  public static void injectOkHttpClient(GlideConfiguration instance,
      OkHttpClient okHttpClient) {
    instance.client = okHttpClient;
  }
}
