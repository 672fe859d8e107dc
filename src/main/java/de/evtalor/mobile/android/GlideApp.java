/*
 * Static entry points that forward to Glide. with casts Glide's request manager to GlideRequests
 * and throws ClassCastException when it is of another type.
 */
package de.evtalor.mobile.android;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {
  private GlideApp() { }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
