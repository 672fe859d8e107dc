/*
 * Request manager whose builders are GlideRequest objects: as creates them directly, and
 * asBitmapRequest casts the result of asBitmap to that type. setRequestOptions keeps the stored
 * default options a GlideOptions.
 */
package de.evtalor.mobile.android;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }



  @CheckResult
  @NonNull
  public final GlideRequest<Bitmap> asBitmapRequest() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * super.setRequestOptions only ever receives a GlideOptions. Other options are first copied into
   * a new GlideOptions.
   */
  @Override
  public final void setRequestOptions(@NonNull RequestOptions defaultOptions) {
    // Example: a plain RequestOptions takes the else branch and is first applied onto a new, empty
    // GlideOptions.
    if (defaultOptions instanceof GlideOptions) {
      super.setRequestOptions(defaultOptions);
    } else {
      super.setRequestOptions(
        new GlideOptions().applyRequestOptions(defaultOptions));
    }
  }

  @Override
  @CheckResult
  @NonNull
  public final RequestBuilder as(@NonNull Class resourceClass) {
    // Passes the inherited glide and context fields along with this manager, so each builder made
    // here is tied to this instance.
    return new GlideRequest(glide, this, resourceClass, context);
  }
}
