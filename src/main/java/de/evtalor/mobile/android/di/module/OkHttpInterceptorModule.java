/*
 * Contributes three application interceptors into a Map<Class<?>, Interceptor> keyed by each
 * interceptor's own class, which NetworkModule.okHttpClient receives and installs. Dagger rejects
 * two map entries with the same key, so each interceptor class can be bound only once.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.evtalor.mobile.android.rest.interceptor.DemoModeInterceptor;
import de.evtalor.mobile.android.rest.interceptor.RestMobileInterceptor;
import de.evtalor.mobile.android.rest.interceptor.UnauthorizedInterceptor;

import javax.inject.Singleton;

import okhttp3.Interceptor;

/**
 * Module holding the okHttp interceptors<br>
 */
@dagger.Module
public class OkHttpInterceptorModule {

  @Provides
  @IntoMap
  @ClassKey(RestMobileInterceptor.class)
  @Singleton
  @NonNull
  public Interceptor restMobileInterceptor() {
    return new RestMobileInterceptor();
  }

  @Provides
  @IntoMap
  @ClassKey(UnauthorizedInterceptor.class)
  @Singleton
  @NonNull
  public Interceptor unauthorizedInterceptor(Context context) {
    // This is the only interceptor here that needs an injected Context. It is scoped as a
    // singleton like the other two.
    return new UnauthorizedInterceptor(context);
  }

  @Provides
  @IntoMap
  @ClassKey(DemoModeInterceptor.class)
  @Singleton
  @NonNull
  public Interceptor demoModeInterceptor() {
    return new DemoModeInterceptor();
  }
}
