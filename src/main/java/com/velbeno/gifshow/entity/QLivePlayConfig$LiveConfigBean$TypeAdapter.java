/*
 * Converts a LiveConfigBean to and from a JSON object with three members: an int buffer time, a
 * string config, and a nested buffer config handled by an adapter obtained from Gson. write emits
 * the whole object in one call. readField handles one member per call on an instance the
 * StagTypeAdapter caller gets from createModel, and that caller also begins and ends the object.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

public final class QLivePlayConfig$LiveConfigBean$TypeAdapter extends StagTypeAdapter<QLivePlayConfig.LiveConfigBean> {

  /**
   * Fetched once in the constructor and used for both writing and reading, so the nested bean goes
   * through whatever adapter Gson returns for that type token.
   */
  public final TypeAdapter<QLivePlayConfig.LiveConfigBean.BufferConfigBean> bufferConfigAdapter;

  public QLivePlayConfig$LiveConfigBean$TypeAdapter(Gson gson) {
    bufferConfigAdapter = gson.getAdapter(QLivePlayConfig$LiveConfigBean$BufferConfigBean$TypeAdapter.typeToken);
  }

  /**
   * Public so the enclosing config's adapter can pass this token to Gson in its constructor and
   * get this adapter for its liveConfig member.
   */
  public static final TypeToken<QLivePlayConfig.LiveConfigBean> beanType = TypeToken.get(QLivePlayConfig.LiveConfigBean.class);

  @Override
  public void write(JsonWriter $jsonWriter, QLivePlayConfig.LiveConfigBean value) throws IOException {
    if (value == null) {
      $jsonWriter.nullValue();
      return;
    }
    $jsonWriter.beginObject();
    $jsonWriter.name("bufferTimeMax");
    // The int has no null branch, so it is always written; a null string or bean is written as an
    // explicit null. With a writer that serializes nulls, a bean with buffer time 5 and nothing
    // else set gives {"bufferTimeMax":5,"configJson":null,"bufferConfig":null}.
    $jsonWriter.value(value.mBufferTimeMax);
    $jsonWriter.name("configJson");
    String mConfigJson = value.mConfigJson;
    if (mConfigJson != null) {
      TypeAdapters.STRING.write($jsonWriter, mConfigJson);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("bufferConfig");
    QLivePlayConfig.LiveConfigBean.BufferConfigBean mBufferConfig = value.mBufferConfig;
    if (mBufferConfig != null) {
      bufferConfigAdapter.write($jsonWriter, mBufferConfig);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.endObject();
  }

  @Override
  public QLivePlayConfig.LiveConfigBean createModel() {
    return new QLivePlayConfig.LiveConfigBean();
  }

  @Override
  public void readField(JsonReader $jsonReader, QLivePlayConfig.LiveConfigBean instance, StagTypeAdapter.FieldHook fieldHandler) throws IOException {
    // The hook may claim the name first; if it consumes it, the value is already taken and the
    // switch is skipped.
    String $fieldName = $jsonReader.nextName();
    if (fieldHandler != null && fieldHandler.consume($fieldName, $jsonReader)) {
      return;
    }
    switch ($fieldName) {
      case "bufferTimeMax": {
        instance.mBufferTimeMax = KnownTypeAdapters.PrimitiveIntTypeAdapter.read($jsonReader, instance.mBufferTimeMax);
        break;
      }
      case "configJson": {
        instance.mConfigJson = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "bufferConfig": {
        instance.mBufferConfig = bufferConfigAdapter.read($jsonReader);
        break;
      }
      default: {
        if (fieldHandler != null) {
          fieldHandler.unknown($fieldName, $jsonReader);
        } else {
          // Skipping the value leaves the reader on the next name, so the following nextName call
          // does not hit this unread value.
          $jsonReader.skipValue();
        }
      }
    }
  }
}
