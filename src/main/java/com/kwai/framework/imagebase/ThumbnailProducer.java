/*
 * Supplies bitmaps for local files to the image pipeline by building a thumbnail on the given
 * executor. produceResults wraps loadThumbnail in a StatefulProducerRunnable and cancels it when
 * the producer context asks for cancellation. loadThumbnail picks a cache file: the source itself
 * if FileUtils accepts it, otherwise a JPEG under the SDK cache dir. It reuses that file if it
 * exists and no write is pending, otherwise grabs the first video frame and scales it. If both
 * fail it asks the SDK callbacks to decode the source. Newly grabbed frames are copied and saved
 * to the cache file in the background, and writingFiles tracks the paths being written.
 */
package com.kwai.framework.imagebase;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;
import com.facebook.imagepipeline.producers.StatefulProducerRunnable;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velbeno.utility.AppConstants;

import app.concurrent.AppExecutors;
import files.FileUtils;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;
import com.google.common.collect.ImmutableMap;
import imagesdk.KwaiImageSdk;
import app.util5.ImageInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public class ThumbnailProducer implements Producer<CloseableReference<CloseableImage>> {
  /**
   * Shared by all instances. A path is added before its save is queued and removed when the save
   * ends, so its presence means the file may be half written.
   */
  public static final Set<String> writingFiles = Collections.synchronizedSet(new HashSet());
  public final Executor executor;

  public ThumbnailProducer(Executor executor) {
    this.executor = executor;
  }

  /**
   * Works as a marker: getResult only checks whether a request's postprocessor is of this type.
   */
  public static class ThumbnailMarker extends BasePostprocessor {
  }

  /**
   * Writes the bitmap as JPEG at the given quality (0 to 100). On IOException the error is
   * reported, the partial file is deleted and the file is still returned, possibly missing. The stream is always
   * closed.
   */
  public static File saveBitmap(Bitmap bitmap, String filePath, int quality) {
    File file = new File(filePath);
    BufferedOutputStream bufferedOutputStream = null;
    try {
      bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream);
      bufferedOutputStream.flush();
    } catch (IOException e) {
      AppConstants.reportException(e);
      file.delete();
      int appVersion = AppConstants.appVersion;
      File parentFile = new File(filePath).getParentFile();
      if (parentFile != null) {
        parentFile.exists();
        parentFile.canWrite();
      }
    } finally {
      // The stream is null only when opening the FileOutputStream threw, and in that case there is
      // nothing to close.
      if (bufferedOutputStream != null) {
        try {
          bufferedOutputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    return file;
  }

  @Override
  public void produceResults(Consumer<CloseableReference<CloseableImage>> consumer, ProducerContext context) {
    ProducerListener2 listener = context.getProducerListener();
    String requestId = context.getId();
    ImageRequest request = context.getImageRequest();

    final StatefulProducerRunnable<CloseableReference<CloseableImage>> fetchProducer = new StatefulProducerRunnable<CloseableReference<CloseableImage>>(consumer, listener, context, requestId) {
      @Override
      public Map<String, String> getExtraMapOnSuccess(CloseableReference<CloseableImage> cachedResult) {
        // The value is "true" only when getResult returned a non-null reference.
        boolean hasThumbnail = (cachedResult != null);
        return ImmutableMap.of("createdThumbnail", String.valueOf(hasThumbnail));
      }

      @Override
      public void disposeResult(CloseableReference<CloseableImage> result) {
        // getResult can return null, so there may be no reference to close.
        if (result != null) {
          result.close();
        }
      }

      @Override
      public CloseableReference<CloseableImage> getResult() throws Exception {
        Bitmap thumbnail = null;
        if (request != null) {
          Postprocessor postprocessor = request.getPostprocessor();
          ThumbnailMarker thumbnailMarker = postprocessor instanceof ThumbnailMarker ? (ThumbnailMarker) postprocessor : null;
          if (thumbnailMarker != null) {
            Objects.requireNonNull(thumbnailMarker);
            System.currentTimeMillis();
          }

          request.getSourceFile().getAbsolutePath();
          int appVersion = AppConstants.appVersion;
          thumbnail = loadThumbnail(request);
          if (thumbnailMarker != null) {
            System.currentTimeMillis();
          }
        }
        // The bitmap is wrapped with SimpleBitmapReleaser, so closing the last reference releases
        // it. Rotation is reported as 0 and the quality as full.
        if (thumbnail != null) {
          return CloseableReference.<CloseableImage>of(new CloseableStaticBitmap(thumbnail,
                  SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0));
        }
        return null;
      }
    };
    context.addCallbacks(new BaseProducerContextCallbacks() {
      @Override
      public void onCancellationRequested() {
        // Cancelling the runnable lets a request that is dropped before the task starts skip
        // loading the thumbnail.
        fetchProducer.cancel();
      }
    });
    this.executor.execute(fetchProducer);
  }

  public static Bitmap loadThumbnail(ImageRequest request) {
    File file;
    File resized;
    Bitmap resizedBitmap;
    Bitmap thumbnail;
    Bitmap cachedBitmap = null;
    // Both bounds default to 1024 and are capped at 1024; for example, a preferred size of 2000 by
    // 300 gives reqWidth 1024 and thumbnailSize 300.
    int reqWidth = 1024;
    int thumbnailSize = 1024;
    if (request.getPreferredWidth() > 0) {
      reqWidth = Math.min(request.getPreferredWidth(), 1024);
    }
    if (request.getPreferredHeight() > 0) {
      thumbnailSize = Math.min(request.getPreferredHeight(), 1024);
    }

    file = request.getSourceFile();
    // A file that is not a readable image (a video) gets a JPEG cache entry named from its name,
    // the bounds and a path hash, e.g. "clip.mp4-1024-300" followed by the hash digits and ".jpg".
    if (!FileUtils.isValidFile(file)) {
      String name = file.getName();
      String dir = KwaiImageSdk.Holder.INSTANCE.callbacks.cacheDir().getAbsolutePath();
      resized = new File(dir, name + "-" + reqWidth + "-" + thumbnailSize + file.getAbsolutePath().hashCode() + ".jpg");
    } else {
      resized = file;
    }
    // A pending write means the file may be incomplete, so the cached file is skipped and the
    // thumbnail is rebuilt from the source.
    boolean hasWritingTask = writingFiles.contains(resized.getAbsolutePath());

    // Reuse a previously saved thumbnail, shrunk to the requested bounds
    if (!hasWritingTask && resized.exists()) {
      String absolutePath = resized.getAbsolutePath();
      if (absolutePath != null && new File(absolutePath).exists()) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
          cachedBitmap = BitmapFactory.decodeFile(absolutePath, options);
        } catch (Throwable t) {
          t.printStackTrace();
        }
        // Scaling only shrinks. A cached 1024x768 bitmap with bounds 512x512 is resized to the
        // rect from ImageInfo.computeBounds, while one already within bounds is kept as it is.
        if (cachedBitmap != null && reqWidth > 0 && thumbnailSize > 0) {
          int width = cachedBitmap.getWidth();
          int height = cachedBitmap.getHeight();
          if (width > reqWidth || height > thumbnailSize) {
            Rect rect = ImageInfo.computeBounds(width, height, reqWidth, thumbnailSize);
            cachedBitmap = Bitmap.createScaledBitmap(cachedBitmap, rect.width(), rect.height(), true);
          }
        }
      }
    }

    boolean isCreatedThumbnail = false;
    if (cachedBitmap == null) {
      isCreatedThumbnail = true;
      String path = request.getSourceFile().getAbsolutePath();
      // Uses the raw preferred sizes, not the capped ones. Either side above 96 gives kind 1, so
      // 200x50 gives 1, while 96x96 gives 3.
      int kind = request.getPreferredWidth() > 96 || request.getPreferredHeight() > 96 ? 1 : 3;
      MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
      Bitmap thumb = null;
      try {
        metadataRetriever.setDataSource(path);
        // For a file the retriever cannot read, the RuntimeException is caught and thumb stays
        // null, which leads to the decode fallback below.
        thumb = metadataRetriever.getFrameAtTime(0L);
      } catch (IllegalArgumentException ex) {
        ex.printStackTrace();
      } catch (RuntimeException ex) {
        ex.printStackTrace();
      } finally {
        try {
          // The release is in finally, so the retriever is freed even when setDataSource throws.
          metadataRetriever.release();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      if (thumb != null) {
        switch (kind) {
          case 1:
            int oriWidth = thumb.getWidth();
            int oriHeight = thumb.getHeight();
            // Scales the longer side down to 512. For example, 1920x1080 gives a scale of about
            // 0.2667 and a 512x288 result, while a frame whose longest side is 512 or less is kept
            // unchanged.
            float scale = 512.0f / Math.max(oriWidth, oriHeight);
            if (scale < 1.0f) {
              int width = Math.round(oriWidth * scale);
              int height = Math.round(oriHeight * scale);
              resizedBitmap = Bitmap.createScaledBitmap(thumb, width, height, true);
              // A scale below 1 always yields a new bitmap, so the full-size frame can be
              // recycled.
              thumb.recycle();
            } else {
              resizedBitmap = thumb;
            }

            thumbnail = resizedBitmap;
            break;
          case 3:
            // Center-crops to 96x96. Flag 2 is ThumbnailUtils.OPTIONS_RECYCLE_INPUT, which may
            // already recycle the input, hence the isRecycled check.
            resizedBitmap = ThumbnailUtils.extractThumbnail(thumb, 96, 96, 2);
            if (!thumb.isRecycled()) {
              thumb.recycle();
            }
            thumbnail = resizedBitmap;
            break;
          default:
            thumbnail = thumb;
            break;
        }
      } else {
        thumbnail = thumb;
      }
    } else {
      thumbnail = cachedBitmap;
    }

    // This decode result is never saved to the cache file; only frames grabbed by the retriever
    // are saved.
    if (thumbnail == null) {
      try {
        thumbnail = KwaiImageSdk.Holder.INSTANCE.callbacks.decodeBitmap(request.getSourceFile(), reqWidth, thumbnailSize, false);
      } catch (Throwable t) {
        t.printStackTrace();
      }
    } else if (isCreatedThumbnail && !writingFiles.contains(resized.getAbsolutePath())) {
      Bitmap.Config config = thumbnail.getConfig();
      // A copy is saved because the returned bitmap goes to the pipeline and can be released when
      // its reference closes, while the save runs later.
      final Bitmap copy = thumbnail.copy(config, true);
      // add returns false if another thread claimed the path after the contains check, so at most
      // one save per path is queued.
      if (copy != null && writingFiles.add(resized.getAbsolutePath())) {
        AppExecutors.execute(new Runnable() {
          public void run() {
            try {
              saveBitmap(copy, resized.getAbsolutePath(), 80);
            } catch (Throwable t) {
              t.printStackTrace();
            } finally {
              // The path is released even when the save throws, so a later request can try the
              // write again.
              writingFiles.remove(resized.getAbsolutePath());
            }
          }
        });
      }
    }

    return thumbnail;
  }
}
