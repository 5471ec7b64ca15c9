/*
 * Maps a NoticeContent to and from a JSON object of four string members. write emits userId,
 * userName, userGender and content in that order, writing null for any that are unset, while
 * readField assigns one member per call in whatever order the input gives them. Every member goes
 * through Gson's built-in string adapter, so no other adapters are needed.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;

public final class QLivePlayConfig$NoticeContent$TypeAdapter extends StagTypeAdapter<QLivePlayConfig.NoticeContent> {

  /**
   * The Gson argument is not used, because every member is a plain string handled by the built-in
   * string adapter.
   */
  public QLivePlayConfig$NoticeContent$TypeAdapter(Gson gson) {
  }

  /**
   * The parent config adapter reads this token to get this adapter from Gson, then wraps it in a
   * list adapter for its notice list.
   */
  public static final TypeToken<QLivePlayConfig.NoticeContent> contentType = TypeToken.get(QLivePlayConfig.NoticeContent.class);

  @Override
  public void write(JsonWriter $jsonWriter, QLivePlayConfig.NoticeContent value) throws IOException {
    if (value == null) {
      $jsonWriter.nullValue();
      return;
    }
    // Example: with a writer that serializes nulls, a notice with only userName "a" and content
    // "hi" set becomes {"userId":null,"userName":"a","userGender":null,"content":"hi"}.
    $jsonWriter.beginObject();
    $jsonWriter.name("userId");
    String mUserId = value.mUserId;
    if (mUserId != null) {
      TypeAdapters.STRING.write($jsonWriter, mUserId);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("userName");
    String mUserName = value.mUserName;
    if (mUserName != null) {
      TypeAdapters.STRING.write($jsonWriter, mUserName);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("userGender");
    String mUserGender = value.mUserGender;
    if (mUserGender != null) {
      TypeAdapters.STRING.write($jsonWriter, mUserGender);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("content");
    String mContent = value.mContent;
    if (mContent != null) {
      TypeAdapters.STRING.write($jsonWriter, mContent);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.endObject();
  }

  @Override
  public QLivePlayConfig.NoticeContent createModel() {
    return new QLivePlayConfig.NoticeContent();
  }

  @Override
  public void readField(JsonReader $jsonReader, QLivePlayConfig.NoticeContent instance, StagTypeAdapter.FieldHook fieldHandler) throws IOException {
    String $fieldName = $jsonReader.nextName();
    // A hook that consumes the name has also taken its value, so nothing more is read for it here.
    if (fieldHandler != null && fieldHandler.consume($fieldName, $jsonReader)) {
      return;
    }
    // Matching is by exact JSON name, so members can arrive in any order, and a repeated name
    // overwrites the value read earlier.
    switch ($fieldName) {
      case "userId": {
        instance.mUserId = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "userName": {
        instance.mUserName = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "content": {
        instance.mContent = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "userGender": {
        instance.mUserGender = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      default: {
        if (fieldHandler != null) {
          fieldHandler.unknown($fieldName, $jsonReader);
        } else {
          // Without this skip the reader would still be on the value, and the next call to
          // nextName would fail.
          $jsonReader.skipValue();
        }
      }
    }
  }
}
