/*
 * Converts LiveRoomStateInfo to and from JSON as an object with a single key, "livePushConfig",
 * whose value is delegated to the push config adapter from Gson. When Gson resolves the nested
 * types to LivePushConfig$TypeAdapter and LiveAnnouncementConfig$TypeAdapter, reading
 * {"livePushConfig":{"liveAnnouncementConfig":{"type":2}}} ends with
 * mLivePushConfig.mAnnouncementConfig.mType equal to 2.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import livedata.LivePushConfig;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LiveRoomStateInfo$TypeAdapter extends StagTypeAdapter {
  public static final TypeToken<LiveRoomStateInfo> TYPE_TOKEN = TypeToken.get(LiveRoomStateInfo.class);

  public final TypeAdapter<LivePushConfig> livePushConfigAdapter;

  public LiveRoomStateInfo$TypeAdapter(Gson gson) {
    // The adapter is resolved once per adapter instance and reused for every write and read.
    this.livePushConfigAdapter = gson.getAdapter(LivePushConfig$TypeAdapter.TYPE_TOKEN);
  }

  @Override
  public void write(JsonWriter out, Object object) throws IOException {
    LiveRoomStateInfo model = (LiveRoomStateInfo) object;
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("livePushConfig");
    LivePushConfig __livePushConfig = model.mLivePushConfig;
    // A null push config is written as JSON null rather than left out.
    if (__livePushConfig != null) {
      livePushConfigAdapter.write(out, __livePushConfig);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public Object createModel() {
    return new LiveRoomStateInfo();
  }

  @Override
  public void readField(JsonReader in, Object object, StagTypeAdapter.FieldHook __fallback) throws 
      IOException {
    LiveRoomStateInfo __model = (LiveRoomStateInfo) object;
    String _name = in.nextName();
    if (__fallback != null && __fallback.consume(_name, in)) {
      return;
    }
    switch (_name) {
      case "livePushConfig": {
        LivePushConfig __livePushConfig = livePushConfigAdapter.read(in);
        __model.mLivePushConfig = __livePushConfig;
        break;
      }
      default: {
        if (__fallback != null) {
          __fallback.unknown(_name, in);
        } else {
          // Other keys are passed to the hook or skipped, so extra fields in the JSON do not break
          // the read.
          in.skipValue();
        }
        break;
      }
    }
  }
}
