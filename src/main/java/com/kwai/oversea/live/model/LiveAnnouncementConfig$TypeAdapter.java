/*
 * Converts AnnouncementConfig to and from JSON with five keys: two strings and three primitives.
 * write emits the whole object in a fixed key order, and createModel supplies a fresh instance.
 * readField handles one name/value pair per call, so keys may arrive in any order and absent keys
 * leave the instance's defaults in place.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import livedata.AnnouncementConfig;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class LiveAnnouncementConfig$TypeAdapter extends StagTypeAdapter {
  /**
   * LivePushConfig$TypeAdapter passes this token to gson.getAdapter to get the adapter for its
   * nested announcement config.
   */
  public static final TypeToken<AnnouncementConfig> TYPE_TOKEN = TypeToken.get(AnnouncementConfig.class);

  /**
   * The Gson argument is unused because no field needs a nested adapter.
   */
  public LiveAnnouncementConfig$TypeAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, Object object) throws IOException {
    AnnouncementConfig model = (AnnouncementConfig) object;
    // A null model becomes a JSON null instead of an object.
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("guideContent");
    String __guideContent = model.mGuideContent;
    // A null string is written as an explicit null, so every key is always present in the output.
    if (__guideContent != null) {
      TypeAdapters.STRING.write(out, __guideContent);
    } else {
      out.nullValue();
    }
    out.name("content");
    String __content = model.mContent;
    if (__content != null) {
      TypeAdapters.STRING.write(out, __content);
    } else {
      out.nullValue();
    }
    out.name("contentMaxLength");
    out.value(model.mContentMaxLength);
    out.name("type");
    out.value(model.mType);
    // The JSON key "on" carries mSwitchStatus, and readField matches the same key, so both must
    // change together.
    out.name("on");
    out.value(model.mSwitchStatus);
    out.endObject();
  }

  @Override
  public Object createModel() {
    return new AnnouncementConfig();
  }

  @Override
  public void readField(JsonReader in, Object object, StagTypeAdapter.FieldHook __fallback) throws 
      IOException {
    AnnouncementConfig __model = (AnnouncementConfig) object;
    // When __fallback.consume returns true for this name, the switch is skipped and this adapter reads
    // no value.
    String _name = in.nextName();
    if (__fallback != null && __fallback.consume(_name, in)) {
      return;
    }
    switch (_name) {
      case "guideContent": {
        String __guideContent = TypeAdapters.STRING.read(in);
        __model.mGuideContent = __guideContent;
        break;
      }
      case "content": {
        String __content = TypeAdapters.STRING.read(in);
        __model.mContent = __content;
        break;
      }
      case "contentMaxLength": {
        int __contentMaxLength = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,__model.mContentMaxLength);
        __model.mContentMaxLength = __contentMaxLength;
        break;
      }
      case "type": {
        int __type = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,__model.mType);
        __model.mType = __type;
        break;
      }
      case "on": {
        boolean __switchStatus = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,__model.mSwitchStatus);
        __model.mSwitchStatus = __switchStatus;
        break;
      }
      // Unknown names go to the hook when one is given. Otherwise skipValue consumes the value so
      // the reader sits on the next name; for example, an extra "color": "red" pair is dropped
      // without breaking the read.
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
