/*
 * Gson factory that maps model classes to their adapters. create compares the requested raw type
 * against a fixed table and, on a match, returns a new adapter built with the same Gson so that
 * adapter can look up nested adapters. For any other type it returns null.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import livedata.AnnouncementConfig;
import livedata.LivePermissionInfo;
import livedata.LivePushConfig;
import livedata.LiveStreamInfo;
import livedata.LiveTopWatcher;
import livedata.LiveWatchersResponse;
import livedata.StopPushResponse;
import livedata.VideoConfig;
import com.google.gson.reflect.TypeToken;

public final class Live$Stagfactory implements TypeAdapterFactory {
  /**
   * Gson caches the adapter it receives for each type, so this normally runs once per listed type
   * per Gson instance.
   */
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Each check uses == on the raw class, so only an exact match counts, and a subclass of a
    // listed model gets null here.
    Class<? super T> rawType = type.getRawType();
    if (rawType == VideoMiddleLiveConfigModel.ClientConfig.class) {
      return (TypeAdapter<T>) new VideoMiddleLiveConfigModel$ClientConfig$TypeAdapter(gson);
    }
    if (rawType == VideoMiddleLiveConfigModel.class) {
      return (TypeAdapter<T>) new VideoMiddleLiveConfigModel$TypeAdapter(gson);
    }
    if (rawType == VideoConfig.class) {
      return (TypeAdapter<T>) new VideoConfig$TypeAdapter(gson);
    }
    if (rawType == StopPushResponse.class) {
      return (TypeAdapter<T>) new StopPushResponse$TypeAdapter(gson);
    }
    if (rawType == LiveWatchersResponse.class) {
      return (TypeAdapter<T>) new QLiveWatchersResponse$TypeAdapter(gson);
    }
    if (rawType == LiveStreamInfo.class) {
      return (TypeAdapter<T>) new QLivePushConfig$TypeAdapter(gson);
    }
    if (rawType == LiveStatsResponse.LiveSummary.class) {
      return (TypeAdapter<T>) new QLiveEndResponse$SummaryBean$TypeAdapter(gson);
    }
    if (rawType == LiveStatsResponse.class) {
      return (TypeAdapter<T>) new QLiveEndResponse$TypeAdapter(gson);
    }
    if (rawType == LiveTopWatcher.class) {
      return (TypeAdapter<T>) new LiveTopWatcher$TypeAdapter(gson);
    }
    if (rawType == LiveRoomStateInfo.class) {
      return (TypeAdapter<T>) new LiveRoomStateInfo$TypeAdapter(gson);
    }
    if (rawType == LivePushConfig.class) {
      return (TypeAdapter<T>) new LivePushConfig$TypeAdapter(gson);
    }
    if (rawType == LivePermissionInfo.class) {
      return (TypeAdapter<T>) new LivePermissionInfo$TypeAdapter(gson);
    }
    if (rawType == AnnouncementConfig.class) {
      return (TypeAdapter<T>) new LiveAnnouncementConfig$TypeAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
    // next factory.
    return null;
  }
}
