/*
 * Maps a PlayUrlsBean to and from JSON: two CDN URL objects named master and backup, a push CDN
 * string, and an int retry count. A single CDNUrl adapter from Gson handles both URL members in
 * both directions. write produces the full object. readField fills one member per call on an
 * instance from createModel, and names it does not know go to the hook or are skipped.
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
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.gifshow.model.CDNUrl$TypeAdapter;

import java.io.IOException;

public final class QLivePlayConfig$PlayUrlsBean$TypeAdapter extends StagTypeAdapter<QLivePlayConfig.PlayUrlsBean> {

  /**
   * Shared by master and backup, so any change in how a CDNUrl is serialized affects both members
   * the same way.
   */
  public final TypeAdapter<CDNUrl> cdnUrlAdapter;

  public QLivePlayConfig$PlayUrlsBean$TypeAdapter(Gson gson) {
    cdnUrlAdapter = gson.getAdapter(CDNUrl$TypeAdapter.typeToken);
  }

  /**
   * The parent config adapter passes this token to Gson to get the adapter for its playUrls
   * member.
   */
  public static final TypeToken<QLivePlayConfig.PlayUrlsBean> beanType = TypeToken.get(QLivePlayConfig.PlayUrlsBean.class);

  @Override
  public void write(JsonWriter $jsonWriter, QLivePlayConfig.PlayUrlsBean value) throws IOException {
    if (value == null) {
      $jsonWriter.nullValue();
      return;
    }
    $jsonWriter.beginObject();
    $jsonWriter.name("master");
    CDNUrl mMaster = value.mMaster;
    if (mMaster != null) {
      cdnUrlAdapter.write($jsonWriter, mMaster);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("backup");
    CDNUrl mBackup = value.mBackup;
    if (mBackup != null) {
      cdnUrlAdapter.write($jsonWriter, mBackup);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("pushCdn");
    String mPushCdn = value.mPushCdn;
    if (mPushCdn != null) {
      TypeAdapters.STRING.write($jsonWriter, mPushCdn);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("retry");
    // Unlike the three reference members before it, retry is a primitive with no null branch, so
    // it is always present in the output.
    $jsonWriter.value(value.mRetry);
    $jsonWriter.endObject();
  }

  @Override
  public QLivePlayConfig.PlayUrlsBean createModel() {
    return new QLivePlayConfig.PlayUrlsBean();
  }

  @Override
  public void readField(JsonReader $jsonReader, QLivePlayConfig.PlayUrlsBean instance, StagTypeAdapter.FieldHook fieldHandler) throws IOException {
    String $fieldName = $jsonReader.nextName();
    if (fieldHandler != null && fieldHandler.consume($fieldName, $jsonReader)) {
      return;
    }
    // Matching is by exact JSON name, so members can arrive in any order, and a repeated name
    // simply overwrites the earlier value.
    switch ($fieldName) {
      case "backup": {
        instance.mBackup = cdnUrlAdapter.read($jsonReader);
        break;
      }
      case "master": {
        instance.mMaster = cdnUrlAdapter.read($jsonReader);
        break;
      }
      case "pushCdn": {
        instance.mPushCdn = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "retry": {
        // The primitive int reader receives the field's current value together with the stream.
        instance.mRetry = KnownTypeAdapters.PrimitiveIntTypeAdapter.read($jsonReader, instance.mRetry);
        break;
      }
      default: {
        if (fieldHandler != null) {
          fieldHandler.unknown($fieldName, $jsonReader);
        } else {
          // Skipping the value keeps the reader on the next name for the following call.
          $jsonReader.skipValue();
        }
      }
    }
  }
}
