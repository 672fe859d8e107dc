package de.evtalor.mobile.android;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Each override calls the matching super method and casts the result to GlideRequest, so chained
 * calls keep this type. The generic cast is unchecked, so TranscodeType is never verified at
 * runtime.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder
    implements Cloneable {
  /**
   * Package-private. Instances come from GlideRequests.a(Class).
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Goes through applyRequestOptions, which calls super.a, not this.a, so there is no
   * self-recursion.
   */
  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder a(@NonNull BaseRequestOptions options) {
    return applyRequestOptions(options);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder a(@Nullable String string) {
    return loadStringRequest(string);
  }

  /**
   * Takes the same path as a(BaseRequestOptions): both end in super.a.
   */
  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions b(@NonNull BaseRequestOptions options) {
    return applyRequestOptions(options);
  }

  /**
   * Same call as f(), but typed as GlideRequest so callers need no cast.
   */
  @CheckResult
  @NonNull
  public final GlideRequest<TranscodeType> cloneRequest() {
    return (GlideRequest<TranscodeType>) super.f();
  }

  @CheckResult
  @NonNull
  private GlideRequest<TranscodeType> applyRequestOptions(@NonNull BaseRequestOptions<?> toApply) {
    return (GlideRequest<TranscodeType>) super.a(toApply);
  }

  @CheckResult
  @NonNull
  public final GlideRequest<TranscodeType> loadStringRequest(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.a(string);
  }

  @Override
  @CheckResult
  public final RequestBuilder a() {
    return (GlideRequest<TranscodeType>) super.a();
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder a(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.a(model);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder b(@Nullable RequestListener requestListener) {
    return (GlideRequest<TranscodeType>) super.b(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder a(@Nullable RequestListener requestListener) {
    return (GlideRequest<TranscodeType>) super.a(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder a(@NonNull TransitionOptions transitionOptions) {
    return (GlideRequest<TranscodeType>) super.a(transitionOptions);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull Transformation transformation) {
    return (GlideRequest<TranscodeType>) super.a(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions f() {
    return (GlideRequest<TranscodeType>) super.f();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions e() {
    return (GlideRequest<TranscodeType>) super.e();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions d() {
    return (GlideRequest<TranscodeType>) super.d();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions c() {
    return (GlideRequest<TranscodeType>) super.c();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.a(format);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull Class resourceClass) {
    return (GlideRequest<TranscodeType>) super.a(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull Option option, @NonNull Object value) {
    return (GlideRequest<TranscodeType>) super.a(option, value);
  }

  /**
   * Ends in super.a(), the same call as a().
   */
  @Override
  @CheckResult
  public final BaseRequestOptions b() {
    return (GlideRequest<TranscodeType>) super.a();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull Key key) {
    return (GlideRequest<TranscodeType>) super.a(key);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(int width, int height) {
    return (GlideRequest<TranscodeType>) super.a(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions b(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.b(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.a(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.a(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.a(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions a(@FloatRange float value) {
    return (GlideRequest<TranscodeType>) super.a(value);
  }

  /**
   * Ends in super.a(), like a() and b(). Unlike the other overrides, it is not final.
   */
  @Override
  @CheckResult
  public Object clone() throws CloneNotSupportedException {
    return (GlideRequest<TranscodeType>) super.a();
  }
}
