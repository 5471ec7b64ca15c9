/*
 * Converts LiveRoomConfig to and from a JSON object of five booleans whose keys differ from the
 * field names and match the @SerializedName values on the model: topHosts is dailyTopEnable,
 * moreLives is moreLiveEnable, cheapGift is cheapGiftEnable, giftPanel is giftEnable and canChat
 * is chatEnable.
 */
package com.velbeno.gifshow.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

import com.google.gson.reflect.TypeToken;

public final class LiveRoomConfig$TypeAdapter extends StagTypeAdapter {

  public static final TypeToken<LiveRoomConfig> typeToken = TypeToken.get(
      LiveRoomConfig.class);

  /**
   * Nothing is taken from Gson because every field is a primitive boolean.
   */
  public LiveRoomConfig$TypeAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, Object value)
      throws IOException {
    LiveRoomConfig model = (LiveRoomConfig) value;
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("topHosts");
    // Each flag is written as a plain true or false, never null.
    out.value(model.dailyTopEnable);
    out.name("moreLives");
    out.value(model.moreLiveEnable);
    out.name("cheapGift");
    out.value(model.cheapGiftEnable);
    out.name("giftPanel");
    out.value(model.giftEnable);
    out.name("canChat");
    out.value(model.chatEnable);

    out.endObject();
  }

  @Override
  public Object createModel() {
    // A fresh model has every flag true, so keys missing from the JSON stay enabled: reading
    // {"canChat":false} yields four true flags and chatEnable false.
    return new LiveRoomConfig();
  }

  @Override
  public void readField(JsonReader in, Object value, StagTypeAdapter.FieldHook callback)
      throws IOException {
    LiveRoomConfig model = (LiveRoomConfig) value;
    String key = in.nextName();
    // The callback gets first refusal on every key, including the five known ones.
    boolean handled =
        callback != null && callback.consume(key, in);
    if (!handled) {
      // Matching is exact, so "TopHosts" or "dailyTopEnable" would fall to the default branch.
      switch (key) {
        case "topHosts": {
          boolean dailyTopEnable = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,
              model.dailyTopEnable);
          model.dailyTopEnable = dailyTopEnable;
          break;
        }

        case "moreLives": {
          boolean moreLiveEnable = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,
              model.moreLiveEnable);
          model.moreLiveEnable = moreLiveEnable;
          break;
        }

        case "cheapGift": {
          boolean cheapGiftEnable = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,
              model.cheapGiftEnable);
          model.cheapGiftEnable = cheapGiftEnable;
          break;
        }

        case "giftPanel": {
          boolean giftEnable = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,
              model.giftEnable);
          model.giftEnable = giftEnable;
          break;
        }

        case "canChat": {
          boolean chatEnable = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,
              model.chatEnable);
          model.chatEnable = chatEnable;
          break;
        }

        // Unknown keys go to callback.unknown, or are skipped so that the next nextName call lands on a
        // name.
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
