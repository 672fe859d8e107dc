package de.evtalor.mobile.android;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
  @CheckResult
  @NonNull
  public final GlideOptions applyRequestOptions(@NonNull BaseRequestOptions<?> toApply) {
    // The cast requires super.b to return a GlideOptions. Otherwise it throws ClassCastException.
    return (GlideOptions) super.b(toApply);
  }



  @Override
  @CheckResult
  public final Object clone() throws CloneNotSupportedException {
    return (GlideOptions) super.b();
  }

  /**
   * Delegates to applyRequestOptions, which calls super.b rather than this.b, so this override
   * does not recurse into itself.
   */
  @CheckResult
  @NonNull
  @Override
  public final BaseRequestOptions b(@NonNull BaseRequestOptions other) {
    return applyRequestOptions(other);
  }
}
