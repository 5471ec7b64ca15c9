/*
 * Keeps the ImageRequest for each request id, and the caller context when it is an
 * ImageCallerContext, so that later callbacks can gather both in log(). Entries are added in
 * onRequestStart and removed by clearMap once the request succeeds, fails or is cancelled.
 * Producer cancellation and failure, and request failure and cancellation, are passed to log with
 * a message, the extra map or failure, and the request id. Request success is not passed to log.
 */
package com.kwai.framework.imagebase;

import android.annotation.SuppressLint;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velbeno.utility.AppConstants;

import app.imageload.ImageCallerContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"LongLogTag"})
public class KwaiImageLogRequestListener extends BaseRequestListener {
  private static final String TAG = "KwaiImageLogRequestListener";
  // Both maps are wrapped with Collections.synchronizedMap in the constructor, because none of
  // this listener's methods are synchronized.
  private Map<String , ImageCallerContext>mCallerContextMap;
  private Map<String , ImageRequest>mImageRequestMap;

  public KwaiImageLogRequestListener() {
    this.mImageRequestMap = Collections.synchronizedMap(new HashMap<String, ImageRequest>());
    this.mCallerContextMap = Collections.synchronizedMap(new HashMap<String, ImageCallerContext>());
  }

  // In the end-of-request callbacks this runs after log, so log still finds both entries for the
  // id.
  private void clearMap(String requestId) {
    Map<String , ImageCallerContext> map = this.mCallerContextMap;
    map.remove(requestId);
    Map<String , ImageRequest> scaleTypeMap = this.mImageRequestMap;
    scaleTypeMap.remove(requestId);
  }

  private void log(String message, String requestId) {
    log(message, requestId, "");
  }

  private void log(String message, String requestId, Throwable t) {
    log(message, requestId, "", t);
  }

  private void log(String message, String requestId, String extra) {
    log(message, requestId, extra, null);
  }

  // The shorter overloads all reach this form, passing "" for a missing extra and null for a
  // missing throwable.
  private void log(String message, String requestId , String extra, Throwable t) {
    // An id with no stored entry yields an empty string rather than null for each part.
    ImageCallerContext imageCallerContext = this.mCallerContextMap.get(requestId);
    String callerContext = imageCallerContext != null ? imageCallerContext.toString() : "";
    ImageRequest imageRequest = this.mImageRequestMap.get(requestId);
    String requestInfo = imageRequest != null ? imageRequest.toString() : "";
    int appVersion = AppConstants.appVersion;
  }


  @Override
  public void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap) {
    // The base listener is called first in every override, before any state of this listener is
    // read or changed.
    super.onProducerFinishWithCancellation(requestId, producerName, extraMap);
    this.log("onProducerFinishWithCancellation", requestId, "producerName:[" + producerName + "] extraMap:[" + extraMap + "]");
  }

  @Override
  public void onProducerFinishWithFailure(String requestId, String producerName, Throwable failure, Map<String, String> extraMap) {
    super.onProducerFinishWithFailure(requestId, producerName, failure, extraMap);
    this.log("onProducerFinishWithFailure", requestId, "producerName:[" + producerName + "] extraMap:[" + extraMap + "]", failure);
  }

  @Override
  public void onRequestCancellation(String requestId) {
    super.onRequestCancellation(requestId);
    this.log("onRequestCancellation", requestId);
    this.clearMap(requestId);
  }

  @Override
  public void onRequestFailure(ImageRequest request, String requestId, Throwable failure, boolean isPrefetch) {
    super.onRequestFailure(request, requestId, failure, isPrefetch);
    this.log("onRequestFailure", requestId, failure);
    this.clearMap(requestId);
  }

  @Override
  public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
    super.onRequestStart(request, callerContext, requestId, isPrefetch);
    this.mImageRequestMap.put(requestId, request);
    // Caller contexts of other types are not stored, so log reports an empty caller context for
    // those requests.
    if (callerContext instanceof ImageCallerContext) {
      this.mCallerContextMap.put(requestId, (ImageCallerContext)callerContext);
    }
  }

  @Override
  public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
    super.onRequestSuccess(request, requestId, isPrefetch);
    this.clearMap(requestId);
  }
}
