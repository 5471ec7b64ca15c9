/*
 * Converts LivePermissionInfo to and from JSON with eleven keys: five strings, two ints and four
 * booleans. write emits every key in a fixed order and writes null for missing strings. readField
 * consumes one name/value pair per call and stores it in the given instance, so absent keys keep
 * createModel's defaults. The static block runs once when the class loads; it resolves the
 * canonical and raw types of the model but keeps none of the results.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import livedata.LivePermissionInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

public final class LivePermissionInfo$TypeAdapter extends StagTypeAdapter {
  // Canonicalizes the model type when the class loads
  static {
    Objects.requireNonNull(LivePermissionInfo.class);
    Type type = $Gson$Types.canonicalize(LivePermissionInfo.class);
    $Gson$Types.getRawType(type);
    type.hashCode();
  }

  /**
   * The Gson argument is unused because every field is a string or a primitive.
   */
  public LivePermissionInfo$TypeAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, Object object) throws IOException {
    LivePermissionInfo model = (LivePermissionInfo) object;
    if (model == null) {
      out.nullValue();
      return;
    }
    // Keys are written in this fixed order, but readField accepts them in any order.
    out.beginObject();
    out.name("userId");
    String __userId = model.mUserId;
    if (__userId != null) {
      TypeAdapters.STRING.write(out, __userId);
    } else {
      out.nullValue();
    }
    out.name("liveStatusInit");
    // Int and boolean fields are written as plain JSON values and are never null.
    out.value(model.mLiveStatusInit);
    out.name("liveStatusReport");
    out.value(model.mLiveStatusReport);
    out.name("liveTabShow");
    out.value(model.mLiveTabShow);
    out.name("enterSource");
    String __enterSource = model.mEnterSource;
    if (__enterSource != null) {
      TypeAdapters.STRING.write(out, __enterSource);
    } else {
      out.nullValue();
    }
    out.name("isHoldout");
    out.value(model.mIsHoldout);
    out.name("unsupportedBucket");
    out.value(model.mUnsupportedBucket);
    // lowFansCount is a boolean on both sides, not a number.
    out.name("lowFansCount");
    out.value(model.mLowFansCount);
    // The key "holdouts" maps to mHoldoutsExp, and readField uses the same key, so renaming either
    // side means changing both methods.
    out.name("holdouts");
    String __holdoutsExp = model.mHoldoutsExp;
    if (__holdoutsExp != null) {
      TypeAdapters.STRING.write(out, __holdoutsExp);
    } else {
      out.nullValue();
    }
    out.name("sellCartStats");
    String __sellCartStats = model.mSellCartStats;
    if (__sellCartStats != null) {
      TypeAdapters.STRING.write(out, __sellCartStats);
    } else {
      out.nullValue();
    }
    out.name("customKpn");
    String __customKpn = model.mCustomKpn;
    if (__customKpn != null) {
      TypeAdapters.STRING.write(out, __customKpn);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public Object createModel() {
    // Fields not present in the JSON keep whatever this constructor leaves in them.
    return new LivePermissionInfo();
  }

  @Override
  public void readField(JsonReader in, Object object, StagTypeAdapter.FieldHook __fallback) throws 
      IOException {
    LivePermissionInfo __model = (LivePermissionInfo) object;
    String _name = in.nextName();
    // When __fallback.consume returns true, this adapter does not read the value for that name.
    if (__fallback != null && __fallback.consume(_name, in)) {
      return;
    }
    // Keys are matched exactly and case-sensitively, so "UserId" would fall through to the default
    // branch.
    switch (_name) {
      case "userId": {
        String __userId = TypeAdapters.STRING.read(in);
        __model.mUserId = __userId;
        break;
      }
      case "liveStatusInit": {
        // The current field value is passed along with the reader, and the result is stored back
        // into the same field.
        int __liveStatusInit = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,__model.mLiveStatusInit);
        __model.mLiveStatusInit = __liveStatusInit;
        break;
      }
      case "liveStatusReport": {
        int __liveStatusReport = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,__model.mLiveStatusReport);
        __model.mLiveStatusReport = __liveStatusReport;
        break;
      }
      case "liveTabShow": {
        boolean __liveTabShow = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,__model.mLiveTabShow);
        __model.mLiveTabShow = __liveTabShow;
        break;
      }
      case "enterSource": {
        String __enterSource = TypeAdapters.STRING.read(in);
        __model.mEnterSource = __enterSource;
        break;
      }
      case "isHoldout": {
        boolean __isHoldout = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,__model.mIsHoldout);
        __model.mIsHoldout = __isHoldout;
        break;
      }
      case "unsupportedBucket": {
        boolean __unsupportedBucket = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,__model.mUnsupportedBucket);
        __model.mUnsupportedBucket = __unsupportedBucket;
        break;
      }
      // A JSON boolean is expected here; for example, "lowFansCount": true sets mLowFansCount to
      // true.
      case "lowFansCount": {
        boolean __lowFansCount = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,__model.mLowFansCount);
        __model.mLowFansCount = __lowFansCount;
        break;
      }
      case "holdouts": {
        String __holdoutsExp = TypeAdapters.STRING.read(in);
        __model.mHoldoutsExp = __holdoutsExp;
        break;
      }
      case "sellCartStats": {
        String __sellCartStats = TypeAdapters.STRING.read(in);
        __model.mSellCartStats = __sellCartStats;
        break;
      }
      case "customKpn": {
        String __customKpn = TypeAdapters.STRING.read(in);
        __model.mCustomKpn = __customKpn;
        break;
      }
      // Unrecognized keys go to the hook's unknown method if a hook exists. Otherwise skipValue
      // consumes the value, including nested objects or arrays, so the next nextName call lands on
      // a name.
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
