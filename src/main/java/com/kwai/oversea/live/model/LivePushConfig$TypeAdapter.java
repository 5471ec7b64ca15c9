/*
 * Converts LivePushConfig to and from JSON as an object with a single key,
 * "liveAnnouncementConfig". The key's value is handed to the announcement adapter obtained from
 * Gson in the constructor, so nested reading and writing follow that adapter's rules.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import livedata.AnnouncementConfig;
import livedata.LivePushConfig;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LivePushConfig$TypeAdapter extends StagTypeAdapter {
  /**
   * LiveRoomStateInfo$TypeAdapter uses this token to get the adapter for its nested push config.
   */
  public static final TypeToken<LivePushConfig> TYPE_TOKEN = TypeToken.get(LivePushConfig.class);

  public final TypeAdapter<AnnouncementConfig> announcementConfigAdapter;

  public LivePushConfig$TypeAdapter(Gson gson) {
    // The lookup goes through Gson's registered factories, so the adapter used is whatever Gson
    // resolves for AnnouncementConfig.
    this.announcementConfigAdapter = gson.getAdapter(LiveAnnouncementConfig$TypeAdapter.TYPE_TOKEN);
  }

  @Override
  public void write(JsonWriter out, Object object) throws IOException {
    LivePushConfig model = (LivePushConfig) object;
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("liveAnnouncementConfig");
    AnnouncementConfig __announcementConfig = model.mAnnouncementConfig;
    if (__announcementConfig != null) {
      // A null nested config is written as JSON null, which keeps the key in the output.
      announcementConfigAdapter.write(out, __announcementConfig);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public Object createModel() {
    return new LivePushConfig();
  }

  @Override
  public void readField(JsonReader in, Object object, StagTypeAdapter.FieldHook __fallback) throws IOException {
    LivePushConfig __model = (LivePushConfig) object;
    String _name = in.nextName();
    if (__fallback != null && __fallback.consume(_name, in)) {
      return;
    }
    switch (_name) {
      case "liveAnnouncementConfig": {
        // The nested adapter consumes the whole value and leaves the reader at the next name.
        AnnouncementConfig __announcementConfig = announcementConfigAdapter.read(in);
        __model.mAnnouncementConfig = __announcementConfig;
        break;
      }
      default: {
        if (__fallback != null) {
          __fallback.unknown(_name, in);
        } else {
          in.skipValue();
        }
        break;
      }
    }
  }
}
