/*
 * Narrows Glide's raw RequestBuilder so that each chained call returns a GlideRequest object.
 * Every override calls the matching super method and casts the result to
 * GlideRequest<TranscodeType>. The declared return type stays RequestBuilder or BaseRequestOptions
 * as in the superclass. Callers who want the narrow type at compile time use cloneRequest or
 * loadStringRequest instead.
 */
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

public class GlideRequest<TranscodeType> extends RequestBuilder
    implements Cloneable {
  /**
   * Package-private. Instances come from GlideRequests.as(Class).
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Goes through applyRequestOptions, which calls super.apply, not this.apply, so there is no
   * self-recursion.
   */
  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder apply(@NonNull BaseRequestOptions options) {
    return applyRequestOptions(options);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder load(@Nullable String string) {
    // Routes to loadStringRequest, which calls super.load(String) rather than this.load, so this
    // override never calls itself.
    return loadStringRequest(string);
  }

  /**
   * Same call as clone(), but typed as GlideRequest so callers need no cast.
   */
  @CheckResult
  @NonNull
  public final GlideRequest<TranscodeType> cloneRequest() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @CheckResult
  @NonNull
  private GlideRequest<TranscodeType> applyRequestOptions(@NonNull BaseRequestOptions<?> toApply) {
    // The generic type argument is erased, so this cast checks only that the object is a
    // GlideRequest. A builder of any other class throws ClassCastException here.
    return (GlideRequest<TranscodeType>) super.apply(toApply);
  }

  @CheckResult
  @NonNull
  public final GlideRequest<TranscodeType> loadStringRequest(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @CheckResult
  public final RequestBuilder clone() {
    // Makes the same super.clone call as cloneRequest; only the declared return type differs
    // between the two.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder load(@Nullable Object model) {
    // The model may be null and is passed to super.load(Object) unchanged. When the argument's
    // static type is String, the String overload above is chosen instead.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder addListener(@Nullable RequestListener requestListener) {
    // addListener and listener both forward straight to the RequestBuilder method of the same
    // name. Any difference in how they treat earlier listeners comes from those superclass
    // methods.
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder listener(@Nullable RequestListener requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder transition(@NonNull TransitionOptions transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions transform(@NonNull Transformation transformation) {
    // From here down, each option method returns BaseRequestOptions. A chain such as
    // centerCrop().override(100, 100) therefore loses the GlideRequest type at compile time, while
    // the runtime object is still the cast GlideRequest.
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions decode(@NonNull Class resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions signature(@NonNull Key key) {
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions override(int width, int height) {
    // Width and height pass through unchecked; any range check is left to the superclass.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions skipMemoryCache(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions placeholder(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean enabled) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(enabled);
  }

  @Override
  @CheckResult
  @NonNull
  public final BaseRequestOptions sizeMultiplier(@FloatRange float value) {
    // The @FloatRange annotation here names no bounds, so it adds no range check, and value
    // reaches super.sizeMultiplier as given.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
  }
}
