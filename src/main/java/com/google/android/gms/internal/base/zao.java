/*
 * Hands out executor services as a fixed pool of two threads, each thread created by the thread
 * factory the caller passes in.
 */
package com.google.android.gms.internal.base;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class zao implements zal {
  private zao() {}
  
  @Override
  @NonNull
  public final ExecutorService a(ThreadFactory paramThreadFactory) {
    return Executors.newFixedThreadPool(2, paramThreadFactory);
  }

  zao(byte paramByte) {
    this();
  }
}
