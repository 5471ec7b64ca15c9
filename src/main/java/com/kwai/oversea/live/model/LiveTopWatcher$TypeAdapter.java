/*
 * Converts LiveTopWatcher to and from JSON with twenty-one keys: strings, ints, longs, booleans
 * and two CDNUrl arrays. write emits every key in a fixed order and writes null for missing
 * strings and arrays. readField stores one name/value pair per call in the given instance, so
 * absent keys keep createModel's defaults. Both arrays share one CDNUrl element adapter taken from
 * Gson, wrapped in a new ArrayTypeAdapter on each use. Several JSON keys differ from the field
 * names, and those pairings must stay identical in both methods.
 */
package com.kwai.oversea.live.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import livedata.LiveTopWatcher;
import com.google.gson.reflect.TypeToken;

import com.velbeno.gifshow.model.CDNUrl;

import java.io.IOException;

public final class LiveTopWatcher$TypeAdapter extends StagTypeAdapter {
  public static final TypeToken<LiveTopWatcher> TYPE_TOKEN = TypeToken.get(LiveTopWatcher.class);

  /**
   * One CDNUrl adapter serves both headUrls and medalUrl, and every element of either array is
   * written and read through it.
   */
  public final TypeAdapter<CDNUrl> elementAdapter;

  public LiveTopWatcher$TypeAdapter(Gson gson) {
    // The lookup goes through Gson's registered factories, so CDNUrl elements use whatever adapter
    // Gson resolves for that class.
    elementAdapter = gson.getAdapter(TypeToken.get(CDNUrl.class));
  }

  @Override
  public void write(JsonWriter out, Object object) throws IOException {
    LiveTopWatcher model = (LiveTopWatcher) object;
    // A null model becomes a JSON null instead of an object.
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Unlike the other keys, "mIndex" keeps the field's m prefix in the JSON.
    out.name("mIndex");
    out.value(model.mIndex);
    // The key "tuhao" maps to the boolean isTuhao.
    out.name("tuhao");
    out.value(model.isTuhao);
    out.name("headUrl");
    String __headUrl = model.mHeadUrl;
    if (__headUrl != null) {
      TypeAdapters.STRING.write(out, __headUrl);
    } else {
      out.nullValue();
    }
    out.name("userSex");
    String __userSex = model.mUserSex;
    if (__userSex != null) {
      TypeAdapters.STRING.write(out, __userSex);
    } else {
      out.nullValue();
    }
    out.name("userName");
    String __userName = model.mUserName;
    if (__userName != null) {
      TypeAdapters.STRING.write(out, __userName);
    } else {
      out.nullValue();
    }
    out.name("headUrls");
    // The ArrayTypeAdapter wraps the element adapter, and CDNUrl[]::new lets it build a correctly
    // typed array when reading. A null array becomes JSON null, not [].
    if (model.mHeadUrls != null) {
      new KnownTypeAdapters.ArrayTypeAdapter<>(elementAdapter, CDNUrl[]::new).write(out, model.mHeadUrls);
    } else {
      out.nullValue();
    }
    out.name("likeCount");
    // likeCount, photoCount, costCount and fansCount are longs, while mIndex, level and fansLevel
    // are ints.
    out.value(model.mLikeCount);
    out.name("photoCount");
    out.value(model.mPhotoCount);
    out.name("displayLikeCount");
    // Each display string is written separately from its numeric count, and neither is derived
    // from the other here.
    String __displayLikeCount = model.mDisplayLikeCount;
    if (__displayLikeCount != null) {
      TypeAdapters.STRING.write(out, __displayLikeCount);
    } else {
      out.nullValue();
    }
    out.name("userId");
    String __userId = model.mUserId;
    if (__userId != null) {
      TypeAdapters.STRING.write(out, __userId);
    } else {
      out.nullValue();
    }
    out.name("costCount");
    out.value(model.mCostCount);
    out.name("displayCostCount");
    String __displayCostCount = model.mDisplayCostCount;
    if (__displayCostCount != null) {
      TypeAdapters.STRING.write(out, __displayCostCount);
    } else {
      out.nullValue();
    }
    out.name("displayFansCount");
    String __displayFansCount = model.mDisplayFansCount;
    if (__displayFansCount != null) {
      TypeAdapters.STRING.write(out, __displayFansCount);
    } else {
      out.nullValue();
    }
    out.name("displayPhotoCount");
    String __displayPhotoCount = model.mDisplayPhotoCount;
    if (__displayPhotoCount != null) {
      TypeAdapters.STRING.write(out, __displayPhotoCount);
    } else {
      out.nullValue();
    }
    out.name("fansCount");
    out.value(model.mFansCount);
    out.name("level");
    out.value(model.mLevel);
    out.name("familyMember");
    out.value(model.mFamilyMember);
    out.name("familyUrl");
    String __familyUrl = model.mFamilyUrl;
    if (__familyUrl != null) {
      TypeAdapters.STRING.write(out, __familyUrl);
    } else {
      out.nullValue();
    }
    out.name("liveOfficialOperator");
    // The key "liveOfficialOperator" maps to mOfficial.
    out.value(model.mOfficial);
    out.name("fansLevel");
    // The key "fansLevel" maps to mFansGroupLevel.
    out.value(model.mFansGroupLevel);
    out.name("medalUrl");
    // The singular key "medalUrl" holds the whole mMedalUrls array.
    if (model.mMedalUrls != null) {
      new KnownTypeAdapters.ArrayTypeAdapter<>(elementAdapter, CDNUrl[]::new).write(out, model.mMedalUrls);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public Object createModel() {
    // Fields absent from the JSON keep whatever this constructor leaves in them; for example,
    // reading {"tuhao":true,"fansLevel":3} sets only isTuhao and mFansGroupLevel.
    return new LiveTopWatcher();
  }

  @Override
  public void readField(JsonReader in, Object object, StagTypeAdapter.FieldHook __fallback) throws IOException {
    LiveTopWatcher __model = (LiveTopWatcher) object;
    String _name = in.nextName();
    // When __fallback.consume returns true, the switch is skipped and no value is read here.
    if (__fallback != null && __fallback.consume(_name, in)) {
      return;
    }
    switch (_name) {
      case "mIndex": {
        // The current field value is passed along with the reader, and the result replaces the
        // field.
        int __mIndex = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,__model.mIndex);
        __model.mIndex = __mIndex;
        break;
      }
      case "tuhao": {
        boolean __isTuhao = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,__model.isTuhao);
        __model.isTuhao = __isTuhao;
        break;
      }
      case "headUrl": {
        String __headUrl = TypeAdapters.STRING.read(in);
        __model.mHeadUrl = __headUrl;
        break;
      }
      case "userSex": {
        String __userSex = TypeAdapters.STRING.read(in);
        __model.mUserSex = __userSex;
        break;
      }
      case "userName": {
        String __userName = TypeAdapters.STRING.read(in);
        __model.mUserName = __userName;
        break;
      }
      case "headUrls": {
        // A new ArrayTypeAdapter is built on each read as well, and it reads the JSON array
        // element by element through elementAdapter.
        CDNUrl[] __headUrls = (CDNUrl[]) new KnownTypeAdapters.ArrayTypeAdapter<>(elementAdapter, CDNUrl[]::new).read(in);
        __model.mHeadUrls = __headUrls;
        break;
      }
      case "likeCount": {
        // Long readers are used for the four count fields, so values beyond the int range are
        // kept.
        long __likeCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in,__model.mLikeCount);
        __model.mLikeCount = __likeCount;
        break;
      }
      case "photoCount": {
        long __photoCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in,__model.mPhotoCount);
        __model.mPhotoCount = __photoCount;
        break;
      }
      case "displayLikeCount": {
        String __displayLikeCount = TypeAdapters.STRING.read(in);
        __model.mDisplayLikeCount = __displayLikeCount;
        break;
      }
      case "userId": {
        String __userId = TypeAdapters.STRING.read(in);
        __model.mUserId = __userId;
        break;
      }
      case "costCount": {
        long __costCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in,__model.mCostCount);
        __model.mCostCount = __costCount;
        break;
      }
      case "displayCostCount": {
        String __displayCostCount = TypeAdapters.STRING.read(in);
        __model.mDisplayCostCount = __displayCostCount;
        break;
      }
      case "displayFansCount": {
        String __displayFansCount = TypeAdapters.STRING.read(in);
        __model.mDisplayFansCount = __displayFansCount;
        break;
      }
      case "displayPhotoCount": {
        String __displayPhotoCount = TypeAdapters.STRING.read(in);
        __model.mDisplayPhotoCount = __displayPhotoCount;
        break;
      }
      case "fansCount": {
        long __fansCount = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in,__model.mFansCount);
        __model.mFansCount = __fansCount;
        break;
      }
      case "level": {
        int __level = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,__model.mLevel);
        __model.mLevel = __level;
        break;
      }
      case "familyMember": {
        boolean __familyMember = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,__model.mFamilyMember);
        __model.mFamilyMember = __familyMember;
        break;
      }
      case "familyUrl": {
        String __familyUrl = TypeAdapters.STRING.read(in);
        __model.mFamilyUrl = __familyUrl;
        break;
      }
      case "liveOfficialOperator": {
        // Reads the "liveOfficialOperator" key into mOfficial, the same pairing that write uses.
        boolean __official = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,__model.mOfficial);
        __model.mOfficial = __official;
        break;
      }
      case "fansLevel": {
        int __fansGroupLevel = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in,__model.mFansGroupLevel);
        __model.mFansGroupLevel = __fansGroupLevel;
        break;
      }
      case "medalUrl": {
        // Reads the singular "medalUrl" key into the mMedalUrls array.
        CDNUrl[] __medalUrls = (CDNUrl[]) new KnownTypeAdapters.ArrayTypeAdapter<>(elementAdapter, CDNUrl[]::new).read(in);
        __model.mMedalUrls = __medalUrls;
        break;
      }
      // Unknown keys go to the hook if one is present. Otherwise skipValue drops the value so the
      // reader stays aligned on the next name.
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
