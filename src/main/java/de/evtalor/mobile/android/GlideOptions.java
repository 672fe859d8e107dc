package de.evtalor.mobile.android;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
  @CheckResult
  @NonNull
  public final GlideOptions applyRequestOptions(@NonNull BaseRequestOptions<?> toApply) {
    // The cast requires super.apply to return a GlideOptions. Otherwise it throws ClassCastException.
    return (GlideOptions) super.apply(toApply);
  }



  @Override
  @CheckResult
  public final GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  /**
   * Delegates to applyRequestOptions, which calls super.apply rather than this.apply, so this
   * override does not recurse into itself.
   */
  @CheckResult
  @NonNull
  @Override
  public final RequestOptions apply(@NonNull BaseRequestOptions other) {
    return applyRequestOptions(other);
  }
}
