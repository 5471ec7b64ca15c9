/*
 * Converts ApiResponse to and from a JSON object with the keys ret, response, platform and
 * retcode. write emits all four in that order, with JSON null for a missing string, and readField
 * reads one name and its value per call into the model passed in.
 */
package com.velbeno.gifshow.model;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

import app.model2.ApiResponse;

public final class ForwardResult$TypeAdapter extends StagTypeAdapter {

  static {
    Objects.requireNonNull(ApiResponse.class);
    Type type = $Gson$Types.canonicalize(ApiResponse.class);
    $Gson$Types.getRawType(type);
    type.hashCode();
  }

  /**
   * The Gson argument is not needed, because every field goes through built-in string or primitive
   * int handling.
   */
  public ForwardResult$TypeAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, Object value)
      throws IOException {
    ApiResponse model = (ApiResponse) value;
    if (model == null) {
      // A null response is written as JSON null.
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("ret");
    // ret and retcode are numbers with no null case; readField reads them back as int.
    out.value(model.mResult);
    out.name("response");
    String mResponse = model.mResponse;
    if (mResponse != null) {
      TypeAdapters.STRING.write(out, mResponse);
    } else {
      out.nullValue();
    }
    out.name("platform");
    String mPlatform = model.mPlatform;
    if (mPlatform != null) {
      TypeAdapters.STRING.write(out, mPlatform);
    } else {
      out.nullValue();
    }
    out.name("retcode");
    out.value(model.mResultCode);

    out.endObject();
  }

  @Override
  public Object createModel() {
    return new ApiResponse();
  }

  @Override
  public void readField(JsonReader in, Object value, StagTypeAdapter.FieldHook callback)
      throws IOException {
    ApiResponse model = (ApiResponse) value;
    String key = in.nextName();
    // callback.consume gets the first look at each key; when it returns true, the value is left to
    // it.
    boolean handled =
        callback != null && callback.consume(key, in);
    if (!handled) {
      // Only these four exact keys are recognised, and a repeated key overwrites the earlier
      // value.
      switch (key) {
        case "ret": {
          int result = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,
              model.mResult);
          model.mResult = result;
          break;
        }

        case "response": {
          String response = TypeAdapters.STRING.read(in);
          model.mResponse = response;
          break;
        }

        case "platform": {
          String platform = TypeAdapters.STRING.read(in);
          model.mPlatform = platform;
          break;
        }

        case "retcode": {
          int resultCode = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,
              model.mResultCode);
          model.mResultCode = resultCode;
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
