/*
 * Keeps one process-wide connector that forwards analytics calls to an AppMeasurement object.
 * getInstance builds it lazily under the class lock. When firebaseApp.e() is true, it subscribes
 * to DataCollectionDefaultChange events, which push the new flag into the measurement. It also
 * seeds the construction bundle with the app's current data-collection default. Each instance
 * method delegates to appMeasurement. logEvent and setConditionalUserProperty first run zzd checks
 * and return silently when any check fails. The getter methods convert measurement results into
 * the connector's own map and list types.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.zzkj;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.zza;
import com.google.firebase.analytics.connector.internal.zzd;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The default implementation of {@link AnalyticsConnector}. */
public class AnalyticsConnectorImpl implements AnalyticsConnector {

  /**
   * Concurrent map from string keys to zza objects, created empty by the constructor.
   */
  @VisibleForTesting final Map<String, zza> listeners;
  /**
   * Volatile so the unlocked null check in getInstance sees a fully built instance; it is assigned
   * only inside the class lock.
   */
  private static volatile AnalyticsConnector instance;
  @VisibleForTesting private final AppMeasurement appMeasurement;

  /**
   * Private, so instances come only from getInstance; a null measurement is rejected before any
   * field is set.
   */
  private AnalyticsConnectorImpl(AppMeasurement appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.appMeasurement = appMeasurement;
    this.listeners = new ConcurrentHashMap<>();
  }

  @RequiresPermission
  @KeepForSdk
  public static AnalyticsConnector getInstance(
        FirebaseApp firebaseApp, Context context, Subscriber subscriber) {

    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());

    // Double-checked locking: the outer check skips the lock once the instance exists, and the
    // inner check stops two threads that both saw null from each building an instance.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          Bundle bundle = new Bundle(1);
          if (firebaseApp.e()) {
            // Runnable::run delivers events on the publishing thread; the handler takes the class
            // lock, so an event arriving during construction waits until the instance is assigned.
            subscriber.subscribe(
                DataCollectionDefaultChange.class,
                /* executor= */ Runnable::run,
                (event) -> {
                  boolean enabled = ((DataCollectionDefaultChange) event.b).a;
                  synchronized (AnalyticsConnectorImpl.class) {
                    AppMeasurement measurement =
                        ((AnalyticsConnectorImpl) AnalyticsConnectorImpl.instance).appMeasurement;
                    // The new flag goes through measurement.b when measurement.c is set, otherwise
                    // through measurement.a.d().
                    if (measurement.c) {
                      measurement.b.a(enabled);
                    } else {
                      measurement.a.d().b(enabled);
                    }
                  }
                });
            // The bundle is sized for this single entry; when e() is false it stays empty.
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          instance = new AnalyticsConnectorImpl(AppMeasurement.a(context, bundle));
        }
      }
    }
    return instance;
  }

  /** {@inheritDoc} */
  @KeepForSdk
  @Override
  public final void logEvent(
      @NonNull String origin, @NonNull String name, Bundle params) {
    // A null params becomes an empty Bundle, so the checks and logEventInternal never receive
    // null.
    if (params  == null) {
      params = new Bundle();
    }

    // The three checks run in order, and the first that returns false drops the event without
    // logging or error.
    if (!zzd.a(origin)) {
      return;
    }
    if (!zzd.a(name, params)) {
      return;
    }
    if (!zzd.a(origin, name, params)) {
      return;
    }
    appMeasurement.logEventInternal(origin, name, params);
  }

  /** {@inheritDoc} */
  @WorkerThread
  @KeepForSdk
  @Override
  public final Map<String, Object> getUserProperties() {
    AppMeasurement appMeasurement = this.appMeasurement;
    // When c is set, the map comes straight from b; otherwise an ArrayMap sized to the list is
    // keyed by each entry's a field, and a repeated key keeps the last value.
    if (appMeasurement.c) {
      return appMeasurement.b.a(null, null, false);
    }
    List<zzkj> list = appMeasurement.a.d().A();
    Map<String, Object> userProperties = new ArrayMap<>(list.size());
    for (zzkj userProperty : list) {
      userProperties.put(userProperty.a, userProperty.a());
    }
    return userProperties;
  }

  /** {@inheritDoc} */
  @KeepForSdk
  @Override
  public final void setConditionalUserProperty(
      @NonNull AnalyticsConnector.ConditionalUserProperty conditionalUserProperty) {
    // A failed check returns without touching the measurement; otherwise zzd.b converts the
    // property before it is passed on.
    if (!zzd.a(conditionalUserProperty)) {
      return;
    }
    appMeasurement.setConditionalUserProperty(zzd.b(conditionalUserProperty));
  }

  /** {@inheritDoc} */
  @KeepForSdk
  @Override
  public final void clearConditionalUserProperty(
      @NonNull @Size String name) {

    // Only the name is forwarded; the other two arguments are always null.
    appMeasurement.clearConditionalUserProperty(name, null, null);
  }

  /** {@inheritDoc} */
  @KeepForSdk
  @WorkerThread
  @Override
  public final List<ConditionalUserProperty> getConditionalUserProperties(
      @NonNull String origin, @Nullable @Size String name) {

    // Each measurement property is converted by zzd.a in the order returned; no matches yield an
    // empty list.
    List<ConditionalUserProperty> conditionalUserProperties = new ArrayList<>();
    for (AppMeasurement.ConditionalUserProperty appMeasurementCup :
        appMeasurement.getConditionalUserProperties(origin, name)) {
      conditionalUserProperties.add(zzd.a(appMeasurementCup));
    }
    return conditionalUserProperties;
  }

  /** {@inheritDoc} */
  @KeepForSdk
  @WorkerThread
  @Override
  public final int getMaxUserProperties(@NonNull @Size String origin) {
    // Returns the measurement's value for this origin unchanged.
    return appMeasurement.getMaxUserProperties(origin);
  }
}
