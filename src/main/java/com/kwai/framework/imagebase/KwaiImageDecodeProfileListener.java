/*
 * Measures how long the decode producer step of each image request takes and stores the result on
 * the request's ImageCallerContext, together with the image format and bitmap size from the
 * producer's extra map. Producer callbacks whose name is not "DecodeProducer" are ignored.
 * onProducerStart records a start time per request id; the success callback removes it and turns
 * it into a DecodeProfile, while cancellation and failure just drop it. A second map keyed by
 * request id holds caller contexts, added in onRequestStart and removed on request success,
 * failure or cancellation. Every overridden callback that touches the maps is synchronized on the
 * listener, since both are plain HashMaps.
 */
package com.kwai.framework.imagebase;

import android.os.SystemClock;
import android.text.TextUtils;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import app.imageload.ImageCallerContext;
import decode.DecodeProfile;
import app.util5.DebugFlags;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class KwaiImageDecodeProfileListener extends BaseRequestListener {
  /**
   * Read once at class load, so a later change to DebugFlags.enabled does not switch the verbose
   * formatting on or off.
   */
  private static final boolean VERBOSE = DebugFlags.enabled;
  private static final String TAG = "ImageDecodeProfile";
  private final Map<String , ImageCallerContext>mCallerContextMap;
  private final Map<String , Long>mDecoderProducerStartTimeMap;

  /**
   * Returns -1 when no start was recorded; for example, start 1000 and end 1250 give 250 ms.
   */
  private static long getElapsedTime(Long startTime, long endTime) {
    return startTime != null ? endTime - startTime : -1;
  }

  /**
   * Uptime milliseconds do not jump when the wall clock is changed, so the difference between two
   * readings stays meaningful.
   */
  private static long getTime() {
    return SystemClock.uptimeMillis();
  }

  private static boolean isDecoderProducer(String producerTag) {
    return "DecodeProducer".equals(producerTag);
  }

  public KwaiImageDecodeProfileListener() {
    this.mDecoderProducerStartTimeMap = new HashMap();
    this.mCallerContextMap = new HashMap();
  }

  public void logMapStats(String message) {
    String.format("tag:%s, mDecoderProducerStartTimeMap.size:%d, mDecodeConsumeMsMap.size:%d", message, this.mDecoderProducerStartTimeMap.size(), this.mCallerContextMap.size());
  }

  @Override
  public synchronized void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap) {
    if (!isDecoderProducer(producerName)) {
      return;
    }
    // Dropping the start time keeps the map from holding entries for decodes that never succeed.
    this.mDecoderProducerStartTimeMap.remove(requestId);
  }

  @Override
  public synchronized void onProducerFinishWithFailure(String requestId, String producerName, Throwable t, Map<String, String> extraMap) {
    if (!isDecoderProducer(producerName)) {
      return;
    }
    this.mDecoderProducerStartTimeMap.remove(requestId);
  }

  @Override
  public synchronized void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap) {
    String string;
    if (!isDecoderProducer(producerName)) {
      return;
    }
    // Without a caller context there is nowhere to attach the profile, so the method returns
    // before the start time is read.
    ImageCallerContext callerContext = this.mCallerContextMap.get(requestId);
    if (callerContext == null) {
      String.format("callerContext for request :%s is null", requestId);
      return;
    }
    // A missing extra map gives empty strings, while a map without the key gives null for that
    // field.
    String imageFormat = extraMap == null ? "" : extraMap.get("imageFormat");
    String bitmapSize = extraMap == null ? "" : extraMap.get("bitmapSize");
    // remove both reads and clears the start time, so a second success callback for the same id
    // finds null and takes the else branch.
    Long startTime = this.mDecoderProducerStartTimeMap.remove(requestId);
    if (startTime != null) {
      long elapsedTime = getElapsedTime(startTime, getTime());
      // Replaces any profile already on this caller context, so the most recent decode of the
      // request wins.
      callerContext.decodeProfile = new DecodeProfile(imageFormat, elapsedTime, bitmapSize);
      if (VERBOSE) {
        string = callerContext.decodeProfile == null ? "" : callerContext.decodeProfile.toString();
        String.format("onProducerFinishWithSuccess isDecoderProducer, requestId:%s, decodeProfile:%s", requestId, string);
      }
    } else {
      if (VERBOSE) {
        String.format("onProducerFinishWithSuccess, startTime = null, format:%s", imageFormat);
      }
    }
  }

  @Override
  public synchronized void onProducerStart(String requestId, String producerName) {
    if (!isDecoderProducer(producerName)) {
      return;
    }
    long startTime = getTime();
    // If the decode producer starts again for the same request id, the earlier start time is
    // overwritten.
    this.mDecoderProducerStartTimeMap.put(requestId, startTime);
    if (VERBOSE) {
      String.format("onProducerStart isDecoderProducer, requestId:%s", requestId);
    }
  }

  @Override
  public synchronized void onRequestCancellation(String requestId) {
    this.mCallerContextMap.remove(requestId);
  }

  @Override
  public synchronized void onRequestFailure(ImageRequest request, String requestId, Throwable exception, boolean isPrefetch) {
    this.mCallerContextMap.remove(requestId);
  }

  @Override
  public synchronized void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
    // Only an ImageCallerContext can carry a DecodeProfile, so other caller contexts, including
    // null, are not tracked.
    if (!(callerContext instanceof ImageCallerContext)) {
      return;
    }
    ImageCallerContext imageCallerContext = (ImageCallerContext)callerContext;
    Objects.requireNonNull(imageCallerContext);
    String id = null;
    if (TextUtils.isEmpty(id)) {
      return;
    }
    if (VERBOSE) {
      String.format("onRequestStart, photoId:%s, requestId:%s, isPrefetch:%b, request:%s", id, requestId, isPrefetch, request.toString());
    }
    this.mCallerContextMap.put(requestId, imageCallerContext);
  }

  @Override
  public synchronized void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
    this.mCallerContextMap.remove(requestId);
  }

  @Override
  public boolean requiresExtraMap(String requestId) {
    return true;
  }
}
