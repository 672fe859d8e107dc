/*
 * Loads, downsizes, re-orients and downloads images. Local images are decoded in two passes. A
 * bounds-only pass reads the size, calculateScaledSize fits the longer side to 500 px,
 * calculateSampleSize picks a power-of-two subsample, and a second pass decodes the pixels.
 * fixImageRotation combines getRotatedBitmap with loadBitmapFromUri, writes the result back over
 * the file and resets its EXIF orientation. Remote images come from downloadBitmap, called
 * directly or on a background thread through BitmapWorkerTask, which passes the result to a weakly
 * held callback.
 */
package de.evtalor.mobile.android.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class BitmapUtils {
  /**
   * Both writers encode with this format. Quality is 100 for the Base64 upload and 90 for the
   * rewritten file.
   */
  private final static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

  private BitmapUtils() {
  }

  /**
   * Returns the image as Base64 JPEG text with its longer side at 500 px. Throws
   * FileNotFoundException when the resolver cannot open the Uri.
   */
  public static String loadScaledBitmapAsBase64(Uri fileToProcess, Context context)
      throws FileNotFoundException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory is
    // allocated.
    options.inJustDecodeBounds = true;
    InputStream boundsStream = context.getContentResolver().openInputStream(fileToProcess);
    try {
      BitmapFactory.decodeStream(boundsStream, null, options);
    } finally {
      closeQuietly(boundsStream);
    }
    Timber.d("Processing image file %s with size  %s * %s", fileToProcess, options.outWidth
        , options.outHeight);
    int[] finalSize = calculateScaledSize(options.outWidth, options.outHeight);
    options.inSampleSize = calculateSampleSize(options, finalSize[0], finalSize[1]);
    options.inJustDecodeBounds = false;
    Bitmap bitmap;
    // The first stream was read and closed, so the Uri is opened again for the pixel pass.
    InputStream pixelStream = context.getContentResolver().openInputStream(fileToProcess);
    try {
      bitmap = BitmapFactory.decodeStream(pixelStream, null, options);
    } finally {
      closeQuietly(pixelStream);
    }
    // Subsampling only gets to a power of two near the target, so an exact resize follows.
    // Example: 4000x3000 is decoded at sample size 4 as 1000x750, then scaled to 500x375.
    Bitmap bitmapFinal = Bitmap.createScaledBitmap(bitmap, finalSize[0], finalSize[1], true);
    Timber.i("Scaled down image for upload from %s * %s to %s * %s", finalSize[0], finalSize[1],
        bitmapFinal.getWidth(), bitmapFinal.getHeight());
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    bitmapFinal.compress(compressFormat, 100, byteArrayOutputStream);
    // Base64.DEFAULT wraps its output into lines, so the string contains line breaks.
    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
  }

  /**
   * Example: 4000x3000 gives a ratio of 1.33, so 500x375. 3000x4000 gives 0.75, so 375x500. A
   * square image gives 500x500. The int cast truncates any fraction.
   */
  private static int[] calculateScaledSize(int oldWidth, int oldHeight) {
    float screenRatio = (float) oldWidth / oldHeight;
    Timber.v("Screen ration for image is  %s", screenRatio);
    // The longer side is scaled to 500 pixels, keeping the aspect ratio
    int newWidth = screenRatio >= 1f ? 500 : (int) (screenRatio * 500f);
    int newHeight = screenRatio >= 1f ? (int) (500f / screenRatio) : 500;
    return new int[]{newWidth, newHeight};
  }

  @Nullable
  public static Bitmap fixImageRotation(@NonNull Context context, @NonNull File inputFile) {
    Uri uri = Uri.fromFile(inputFile);
    ExifInterface exif;
    FileOutputStream os = null;
    Bitmap rotatedBitmap = null;
    try {
      rotatedBitmap = getRotatedBitmap(context, uri);
      // Null here means no rotation was found or needed, so the image is just loaded scaled down.
      if (rotatedBitmap == null) {
        rotatedBitmap = loadBitmapFromUri(context, uri);
      }
      if (rotatedBitmap == null) {
        Timber.e("Rotated bitmap is null!");
        return null;
      }
      os = new FileOutputStream(inputFile);
      boolean isWritten = rotatedBitmap.compress(compressFormat, 90, os);
      if (!isWritten) {
        Timber.d("Rotated bitmap could not be saved!");
        return null;
      }
      exif = new ExifInterface(inputFile.getPath());
      // The pixels are now upright, so the orientation tag is reset to keep viewers from rotating
      // the image again.
      exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));

      // Write the changed attributes back into the jpeg file; throws IOException for other formats
      exif.saveAttributes();
    } catch (FileNotFoundException e) {
      // The file could not be opened for writing, so there is no result.
      Timber.i(e, "FileNotFoundException inside bitmap rotation");
      return null;
    } catch (IOException e) {
      // Other I/O errors, such as saveAttributes on a non-JPEG file, are only logged. The bitmap
      // already written is still returned.
      Timber.d(e, "IOException inside bitmap rotation");
    } finally {
      // os stays null when the method failed or returned before the file was opened.
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          Timber.i(e, "IOException inside bitmap rotation");
        }
      }
    }
    return rotatedBitmap;
  }

  @Nullable
  private static Bitmap loadBitmapFromUri(@NonNull Context context, @NonNull Uri uri) {
    String filePath = null;

    // For content Uris the file path is looked up in the media store's DATA column. Any other
    // scheme uses the Uri's path directly.
    if ("content".equalsIgnoreCase(uri.getScheme())) {
      //Try to resolve the file path through getContentResolver
      if (uri != null) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null,
            null);
        if (cursor != null) {
          if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
          }
          cursor.close();
        }
      }
    } else {
      filePath = uri.getPath();
    }

    Bitmap rotatedBitmap;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // Bounds-only pass, so the sample size can be worked out before any pixels are decoded.
    BitmapFactory.decodeFile(filePath, options);

    int[] finalSize = calculateScaledSize(options.outWidth, options.outHeight);
    options.inSampleSize = calculateSampleSize(options, finalSize[0], finalSize[1]);
    options.inJustDecodeBounds = false;

    // When no path is available, a content Uri is decoded from a resolver stream with the same
    // options. Any other scheme gives null.
    if (Utils.isNullOrEmpty(filePath)) {
      if ("content".equalsIgnoreCase(uri.getScheme())) {
        InputStream inputStream = null;
        try {
          inputStream = context.getContentResolver().openInputStream(uri);
          rotatedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException e) {
          Timber.d( e, "FileNotFoundException while getting BitmapFromUri");
          return null;
        } finally {
          closeQuietly(inputStream);
        }
      } else {
        Timber.e("Filepath is empty while getting BitmapFromUri:  %s", uri.getScheme());
        return null;
      }
    } else {
      rotatedBitmap = BitmapFactory.decodeFile(filePath, options);
    }
    return rotatedBitmap;
  }

  /**
   * Doubles while both halved sides divided by the sample still exceed the target. Example:
   * 4000x3000 to 500x375 has halves 2000 and 1500. The sample goes 1, 2, 4, then stops because
   * 1500/4 = 375 is not above 375. An image no larger than the target keeps 1.
   */
  private static int calculateSampleSize(BitmapFactory.Options options, int newWidth,
                                         int newHeight) {
    int sampleSize = 1;
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;

    if (height > newHeight || width > newWidth) {

      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / sampleSize) > newHeight
          && (halfWidth / sampleSize) > newWidth) {
        sampleSize *= 2;
      }
    }

    return sampleSize;
  }

  @Nullable
  private static Bitmap getRotatedBitmap(@NonNull Context context, @NonNull Uri uri) {
    Bitmap bm = null;
    int rotate = -1;

    String[] filePathColumn = new String[0];
    // The orientation column is only requested from API 29 on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      filePathColumn = new String[]{MediaStore.Images.ImageColumns.ORIENTATION};
    }

    Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        rotate = cursor.getInt(cursor.getColumnIndex(filePathColumn[0]));
      }
      cursor.close();
    }
    // When the media store gave no value, EXIF is read from the Uri's path. A read failure leaves
    // -1, so nothing is rotated.
    if (rotate == -1) {
      String imagePath = uri.getPath();
      try {
        ExifInterface exif = new ExifInterface(imagePath);
        // Map the exif orientation to degrees
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
          case ExifInterface.ORIENTATION_ROTATE_90:
            rotate = 90;
            break;
          case ExifInterface.ORIENTATION_ROTATE_180:
            rotate = 180;
            break;
          case ExifInterface.ORIENTATION_ROTATE_270:
            rotate = 270;
            break;
          // Any orientation other than the three rotations, flips included, counts as 0.
          default:
            rotate = 0;
        }
      } catch (IOException e) {
        Timber.i(e, "IOException while trying to rotate image");
      }
    }
    if (rotate != -1 && rotate != 0) {
      Timber.d("Rotate image by rotation:  %s", rotate);
      Matrix matrix = new Matrix();
      matrix.postRotate(rotate);
      // The rotation is applied to the scaled-down bitmap, not to the full-size original.
      Bitmap decodedBitmap = loadBitmapFromUri(context, uri);
      if (decodedBitmap != null) {
        if (decodedBitmap == null) {
          Timber.d("Bitmap could not be rotated");
        } else {
          bm = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(),
              decodedBitmap.getHeight(), matrix, true);
        }
      }
    }
    return bm;
  }

  @NonNull
  public static RoundedBitmapDrawable toRoundedDrawable(Context context, Bitmap bitmap) {
    RoundedBitmapDrawable roundedBitmapDrawable =
        RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
    roundedBitmapDrawable.setCircular(true);
    return roundedBitmapDrawable;
  }

  /**
   * Returns null on any failure, such as a malformed URL, a connection error or undecodable data.
   * The stream is closed before the connection is disconnected.
   */
  public static Bitmap downloadBitmap(Uri uri) {
    try {
      URL url = new URL(uri.toString());
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      try (InputStream inputStream = connection.getInputStream()) {
        return BitmapFactory.decodeStream(inputStream);
      } finally {
        connection.disconnect();
      }
    } catch (Exception e) {
      Timber.d(e, "download failed from  %s", uri.toString());
    }
    return null;
  }

  private static void closeQuietly(@Nullable InputStream stream) {
    // A null stream is ignored, and close failures are only logged.
    if (stream == null) {
      return;
    }
    try {
      stream.close();
    } catch (IOException e) {
      Timber.d(e, "Could not close stream");
    }
  }

  /**
   * downloadBitmap runs off the main thread. onPostExecute then passes the result, possibly null,
   * to the callback on the main thread. The callback is held weakly so a pending task does not
   * keep it alive, and if it has been collected the result is dropped.
   */
  public static class BitmapWorkerTask extends AsyncTask<Uri, Void, Bitmap> {
    private WeakReference<BitmapCallback> callbackRef;

    private Uri uri;

    public BitmapWorkerTask(BitmapCallback bitmapCallback) {
      callbackRef = new WeakReference<>(bitmapCallback);
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
      // Only the first Uri given to execute is used.
      uri = uris[0];
      return downloadBitmap(uri);
    }

    @Override
    protected void onPostExecute(Bitmap resultBitmap) {
      if (callbackRef != null) {
        BitmapCallback callback = callbackRef.get();
        if (callback != null) {
          callback.onBitmapLoaded(resultBitmap);
        }
      }
    }

    public interface BitmapCallback {
      void onBitmapLoaded(Bitmap bitmap);
    }
  }
}
