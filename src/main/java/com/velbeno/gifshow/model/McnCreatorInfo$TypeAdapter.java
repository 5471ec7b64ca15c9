/*
 * Converts McnCreatorInfo to and from a JSON object with the snake_case keys mcn_creator_status, a
 * boolean, and mcn_creator_url, a string; write emits both keys in that order and readField fills
 * one per call.
 */
package com.velbeno.gifshow.model;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

import app.model2.McnCreatorInfo;
import com.google.gson.reflect.TypeToken;

public final class McnCreatorInfo$TypeAdapter extends StagTypeAdapter {

  public static final TypeToken<McnCreatorInfo> typeToken = TypeToken.get(
      McnCreatorInfo.class);

  /**
   * Gson is not used, since both fields go through built-in boolean and string handling.
   */
  public McnCreatorInfo$TypeAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, Object value)
      throws IOException {
    McnCreatorInfo model = (McnCreatorInfo) value;
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("mcn_creator_status");
    // The status is always written as true or false; only the URL can come out as JSON null.
    out.value(model.mcnCreatorStatus);
    out.name("mcn_creator_url");
    String mcnCreatorUrl = model.mcnCreatorUrl;
    if (mcnCreatorUrl != null) {
      TypeAdapters.STRING.write(out, mcnCreatorUrl);
    } else {
      out.nullValue();
    }

    out.endObject();
  }

  @Override
  public Object createModel() {
    // Keys absent from the JSON keep the values of a new McnCreatorInfo.
    return new McnCreatorInfo();
  }

  @Override
  public void readField(JsonReader in, Object value, StagTypeAdapter.FieldHook callback)
      throws IOException {
    McnCreatorInfo model = (McnCreatorInfo) value;
    String key = in.nextName();
    boolean handled =
        callback != null && callback.consume(key, in);
    if (!handled) {
      // Matching is exact, so camelCase forms such as mcnCreatorUrl go to the default branch.
      switch (key) {
        case "mcn_creator_status": {
          boolean mcnCreatorStatus = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,
              model.mcnCreatorStatus);
          model.mcnCreatorStatus = mcnCreatorStatus;
          break;
        }

        case "mcn_creator_url": {
          String mcnCreatorUrl = TypeAdapters.STRING.read(in);
          model.mcnCreatorUrl = mcnCreatorUrl;
          break;
        }

        // Unknown keys go to callback.unknown, or are skipped so that the stream stays aligned.
        default: {
          if (callback != null) {
            callback.unknown(key, in);
          } else {
            in.skipValue();
          }
        }
      }
    }
  }
}
