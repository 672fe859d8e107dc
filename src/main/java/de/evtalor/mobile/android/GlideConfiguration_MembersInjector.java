package de.evtalor.mobile.android;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Writes okHttpClient straight into the field, through the provider or through injectOkHttpClient,
 * so the field must stay package-visible.
 */
public final class GlideConfiguration_MembersInjector implements MembersInjector<GlideConfiguration> {
  private Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public final void injectMembers(GlideConfiguration instance) {
    ((GlideConfiguration) instance).okHttpClient = okHttpClientProvider.get();

  }

  public static void injectOkHttpClient(GlideConfiguration instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
