/*
 * Builds the app's HTTP stack as singletons that feed one another. The interceptor map, the
 * network interceptor list, the disk cache and the connection specs go into one OkHttpClient. That
 * client plus the base URL string make the main Retrofit, from which RestErrorMapper and
 * RestMobileClient are built and whose auth, user and update check services are handed out. The
 * migration and activity level clients each build a separate Retrofit on their own base URL but
 * reuse the same OkHttpClient, so they share its interceptors, cache, timeouts and TLS rules.
 */
package de.evtalor.mobile.android.di.module;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import dagger.Provides;

import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.migration_screen.ActivityLevelAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.migration_screen.RestMobileClientActivityLevel;
import de.evtalor.mobile.android.migration_screen.RestMobileClientMigration;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.rest.RestMobileClient;
import de.evtalor.mobile.android.rest.RestMobileUpdateCheckService;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Module holding network related objects<br>
 */
@dagger.Module
public class NetworkModule {

  /**
   * OkHttp runs application interceptors in the order they were added, and the map interceptors
   * are added before the logging one. The log therefore shows each request after those
   * interceptors have changed it.
   */
  @Provides
  @Singleton
  public OkHttpClient okHttpClient(
      @NonNull Map<Class<?>, Interceptor> interceptorMap,
      @NonNull List<Interceptor> networkInterceptors,
      @NonNull Cache cache,
      @NonNull List<ConnectionSpec> connectionSpecs) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    // add interceptors
    for (Interceptor interceptor : interceptorMap.values()) {
      builder.addInterceptor(interceptor);
    }

    // add logging interceptor; only request lines and response codes, so no
    // credentials or tokens end up in the log
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor().setLevel(
        HttpLoggingInterceptor.Level.BASIC);
    builder.addInterceptor(httpLoggingInterceptor);

    // add network interceptors
    for (Interceptor interceptor : networkInterceptors) {
      // Network interceptors run only for requests that actually go to the network, so a response
      // served from the cache set below never passes through them.
      builder.addNetworkInterceptor(interceptor);
    }

    builder.cache(cache);

    // add connection specs
    if (!connectionSpecs.isEmpty()) {
      // An empty list would leave OkHttp's default specs in place, but okHttpConnectionSpecs below
      // returns one or two specs, never an empty list.
      builder.connectionSpecs(connectionSpecs);
    }

    // Connect, read and write each get their own 30 second limit; no overall call timeout is set
    // here.
    builder.connectTimeout(30L, TimeUnit.SECONDS);
    builder.readTimeout(30L, TimeUnit.SECONDS);
    builder.writeTimeout(30L, TimeUnit.SECONDS);
    return builder.build();
  }

  @Provides
  @Singleton
  @NonNull
  public List<Interceptor> okHttpNetworkInterceptors() {
    // A fresh, modifiable empty list, so the loop in okHttpClient adds no network interceptors.
    return new ArrayList<>(Collections.emptyList());
  }

  @Provides
  @Singleton
  @NonNull
  public List<ConnectionSpec> okHttpConnectionSpecs() {
    // Only modern TLS is allowed, so this client refuses cleartext http URLs, unless the server
    // URL setting points at a server on this machine.
    if (Config.isLocalServer()) {
      // CLEARTEXT is the spec that lets plain http connections through; without it OkHttp rejects
      // an http URL before connecting.
      return Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
    }
    return Collections.singletonList(ConnectionSpec.MODERN_TLS);
  }

  @Provides
  @Singleton
  @NonNull
  public Cache okHttpCache(EGymApp eGymApp) {
    // The cache is placed in a subdir of the app's cache dir, limited to 5 MB.
    File cacheDir = new File(eGymApp.getCacheDir(), "okHttpCache");
    // Once the cache passes this size, OkHttp evicts the least recently used entries.
    return new Cache(cacheDir, 5242880L);
  }

  @Provides
  @Singleton
  public Retrofit retrofit(OkHttpClient okHttpClient, String baseUrl) {
    Gson gson = Utils.createGson();
    // Retrofit requires the base URL to end with a slash and throws IllegalArgumentException
    // otherwise. Calls return RxJava 2 types through the call adapter, and bodies are converted
    // with this Gson.
    Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson));
    return builder.build();
  }

  @Provides
  @Singleton
  public RestErrorMapper restErrorMapper(Retrofit retrofit) {
    return new RestErrorMapper(retrofit);
  }

  @Provides
  @Singleton
  public RestMobileClient restMobileClient(Retrofit retrofit) {
    return new RestMobileClient(retrofit);
  }

  /**
   * Client for the migration API, which lives on its own host.
   */
  @Provides
  @Singleton
  public RestMobileClientMigration restMobileClientMigration(OkHttpClient okHttpClient) {
    Gson gson = Utils.createGson();
    // Gets its own Retrofit because the base URL differs, yet it passes the shared okHttpClient,
    // so the interceptors, cache and timeouts set up in okHttpClient apply here too.
    Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(Config.getServerUrl("https://one.partner-platform.example/"))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson));
    return new RestMobileClientMigration(builder.build());
  }

  /**
   * Client for the activity level API, which lives on its own host.
   */
  @Provides
  @Singleton
  public RestMobileClientActivityLevel restMobileClientActivityLevel(OkHttpClient okHttpClient) {
    Gson gson = Utils.createGson();
    // Same pattern as the migration client: a separate Retrofit and Gson over the shared client,
    // differing only in the value passed to Config.getServerUrl.
    Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(Config.getServerUrl("https://mobile-api.int.api.fitness-app.example/"))
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson));
    return new RestMobileClientActivityLevel(builder.build());
  }

  @Provides
  @Singleton
  public RestMobileAuthService restMobileAuthService(RestMobileClient restMobileClient) {
    // Returns the instance held in the client's field, so the service handed out is the one
    // RestMobileClient holds, not a new one.
    return restMobileClient.authService;
  }

  @Provides
  @Singleton
  public RestMobileUserService restMobileUserService(RestMobileClient restMobileClient) {
    return restMobileClient.userService;
  }

  @Provides
  @Singleton
  public MigrationAPIService migrationApiService(RestMobileClientMigration restMobileClientMigration) {
    return restMobileClientMigration.migrationService;
  }
  @Provides
  @Singleton
  public ActivityLevelAPIService activityLevelApiService(RestMobileClientActivityLevel restMobileClientActivityLevel) {
    return restMobileClientActivityLevel.activityLevelService;
  }

  @Provides
  @Singleton
  public RestMobileUpdateCheckService restMobileUpdateCheckService(
      RestMobileClient restMobileClient) {
    return restMobileClient.updateCheckService;
  }

  @Provides
  @Singleton
  @NonNull
  public String baseUrl() {
    // Injected into retrofit() as its baseUrl parameter.
    return Config.getServerUrl("https://www.fitness-app.example/app-rest/mobile/");
  }
}
