/*
 * Converts the top-level live play configuration to and from one flat JSON object of 34 members.
 * Strings, ints, longs and booleans are written directly; nested beans, two lists, the race and
 * the room config are handed to delegate adapters. The constructor gets those delegates from Gson,
 * three of them through the public tokens of the sibling bean adapters, and builds the two list
 * adapters itself. write emits every member in a fixed order and writes explicit nulls for unset
 * references. readField assigns one member per call through a switch on the JSON name, and every
 * name that write emits has a matching case. Several JSON names differ from the fields they fill,
 * so a rename must change both methods.
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;
import com.velbeno.gifshow.model.LiveRoomConfig;
import com.velbeno.gifshow.model.LiveRoomConfig$TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

public final class QLivePlayConfig$TypeAdapter extends StagTypeAdapter<QLivePlayConfig> {

  /**
   * Handles the socket server member as a JSON array of strings and produces an ArrayList when
   * reading; it is built in the constructor, not fetched from Gson.
   */
  public final TypeAdapter<ArrayList<String>> socketServerAdapter;

  public final TypeAdapter<QLivePlayConfig.PlayUrlsBean> playUrlsAdapter;

  public final TypeAdapter<QLivePlayConfig.StickerBean> stickerAdapter;

  public final TypeAdapter<LiveRoomConfig> liveRoomConfigAdapter;

  /**
   * Wraps the NoticeContent adapter, so noticeList is a JSON array of notice objects that reads
   * back into an ArrayList.
   */
  public final TypeAdapter<ArrayList<QLivePlayConfig.NoticeContent>> noticeListAdapter;

  /**
   * Obtained from Gson using the Race class itself rather than a static type token.
   */
  public final TypeAdapter<Race> raceAdapter;

  public final TypeAdapter<QLivePlayConfig.LiveConfigBean> liveConfigAdapter;

  // Resolves the QLivePlayConfig type once at class load; the results are not kept.
  static {
    Objects.requireNonNull(QLivePlayConfig.class);
    Type type = $Gson$Types.canonicalize(QLivePlayConfig.class);
    $Gson$Types.getRawType(type);
    type.hashCode();
  }

  public QLivePlayConfig$TypeAdapter(Gson gson) {
    // The sticker token is built here, while the tokens for the other beans come from the public
    // constants of their adapters.
    TypeToken<QLivePlayConfig.StickerBean> stickerType = TypeToken.get(QLivePlayConfig.StickerBean.class);
    raceAdapter = gson.getAdapter(Race.class);
    liveConfigAdapter = gson.getAdapter(QLivePlayConfig$LiveConfigBean$TypeAdapter.beanType);
    // The element adapter comes from Gson through NoticeContent's token and is paired with an
    // ArrayList instantiator. So a JSON array of two notice objects reads back as an ArrayList of
    // size 2 holding two NoticeContent objects.
    noticeListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(gson.getAdapter(QLivePlayConfig$NoticeContent$TypeAdapter.contentType), new KnownTypeAdapters.ArrayListInstantiator<>());
    playUrlsAdapter = gson.getAdapter(QLivePlayConfig$PlayUrlsBean$TypeAdapter.beanType);
    // Elements use the built-in string adapter, so this list needs no Gson lookup.
    socketServerAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING, new KnownTypeAdapters.ArrayListInstantiator<>());
    liveRoomConfigAdapter = gson.getAdapter(LiveRoomConfig$TypeAdapter.typeToken);
    stickerAdapter = gson.getAdapter(stickerType);
  }

  @Override
  public void write(JsonWriter $jsonWriter, QLivePlayConfig value) throws IOException {
    if (value == null) {
      $jsonWriter.nullValue();
      return;
    }
    $jsonWriter.beginObject();
    $jsonWriter.name("liveOfficialOperator");
    // Primitive members such as this boolean and the counts below have no null branch, so they are
    // always written.
    $jsonWriter.value(value.mLiveOfficial);
    $jsonWriter.name("watchingCount");
    $jsonWriter.value(value.mWatchingCount);
    $jsonWriter.name("race");
    Race mRace = value.mRace;
    if (mRace != null) {
      raceAdapter.write($jsonWriter, mRace);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("likeCount");
    $jsonWriter.value(value.mLikeCount);
    $jsonWriter.name("displayWatchingCount");
    String mDisplayWatchingCount = value.mDisplayWatchingCount;
    if (mDisplayWatchingCount != null) {
      TypeAdapters.STRING.write($jsonWriter, mDisplayWatchingCount);
    }
    else {
      $jsonWriter.nullValue();
    }
    // The key contains a hyphen and differs from the field name mHostname; readField matches the
    // same literal, so both places must change together.
    $jsonWriter.name("host-name");
    String mHostname = value.mHostname;
    if (mHostname != null) {
      TypeAdapters.STRING.write($jsonWriter, mHostname);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("result");
    $jsonWriter.value(value.mResult);
    $jsonWriter.name("displayLikeCount");
    String mDisplayLikeCount = value.mDisplayLikeCount;
    if (mDisplayLikeCount != null) {
      TypeAdapters.STRING.write($jsonWriter, mDisplayLikeCount);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("liveStreamId");
    String mLiveStreamId = value.mLiveStreamId;
    if (mLiveStreamId != null) {
      TypeAdapters.STRING.write($jsonWriter, mLiveStreamId);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("noticeDisplayDuration");
    $jsonWriter.value(value.mNoticeDisplayDuration);
    $jsonWriter.name("ztPlayConfig");
    String mZtPlayConfig = value.mZtPlayConfig;
    if (mZtPlayConfig != null) {
      TypeAdapters.STRING.write($jsonWriter, mZtPlayConfig);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("liveConfig");
    QLivePlayConfig.LiveConfigBean mLiveConfig = value.mLiveConfig;
    if (mLiveConfig != null) {
      liveConfigAdapter.write($jsonWriter, mLiveConfig);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("noticeList");
    ArrayList<QLivePlayConfig.NoticeContent> mNoticeList = value.mNoticeList;
    // Only a null list takes the null branch below; an empty list is still passed to the list
    // adapter.
    if (mNoticeList != null) {
      noticeListAdapter.write($jsonWriter, mNoticeList);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("playUrls");
    QLivePlayConfig.PlayUrlsBean mPlayUrls = value.mPlayUrls;
    if (mPlayUrls != null) {
      playUrlsAdapter.write($jsonWriter, mPlayUrls);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("socketServer");
    ArrayList<String> mSocketServer = value.mSocketServer;
    if (mSocketServer != null) {
      socketServerAdapter.write($jsonWriter, mSocketServer);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("locale");
    String mLocale = value.mLocale;
    if (mLocale != null) {
      TypeAdapters.STRING.write($jsonWriter, mLocale);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("token");
    String mToken = value.mToken;
    if (mToken != null) {
      TypeAdapters.STRING.write($jsonWriter, mToken);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("bucket");
    $jsonWriter.value(value.mBucket);
    $jsonWriter.name("isMuted");
    $jsonWriter.value(value.mIsMuted);
    $jsonWriter.name("attach");
    String mAttach = value.mAttach;
    if (mAttach != null) {
      TypeAdapters.STRING.write($jsonWriter, mAttach);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("chatUserId");
    $jsonWriter.value(value.mChatUserId);
    $jsonWriter.name("chatUserName");
    String mChatUserName = value.mChatUserName;
    if (mChatUserName != null) {
      TypeAdapters.STRING.write($jsonWriter, mChatUserName);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("chatUserUrl");
    String mChatUserUrl = value.mChatUserUrl;
    if (mChatUserUrl != null) {
      TypeAdapters.STRING.write($jsonWriter, mChatUserUrl);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("isChatting");
    $jsonWriter.value(value.isChatting);
    $jsonWriter.name("isPking");
    $jsonWriter.value(value.isPking);
    $jsonWriter.name("startTime");
    // The time members are longs written as JSON numbers, and readField reads them back with the
    // primitive long reader.
    $jsonWriter.value(value.mStartTime);
    $jsonWriter.name("endTime");
    $jsonWriter.value(value.mEndTime);
    $jsonWriter.name("isDelay");
    $jsonWriter.value(value.mIsDelay);
    $jsonWriter.name("oldStartTime");
    $jsonWriter.value(value.mOldStartTime);
    $jsonWriter.name("oldEndTime");
    $jsonWriter.value(value.mOldEndTime);
    $jsonWriter.name("closeType");
    $jsonWriter.value(value.mCloseType);
    $jsonWriter.name("liveRoomConfig");
    LiveRoomConfig mLiveRoomConfig = value.mLiveRoomConfig;
    if (mLiveRoomConfig != null) {
      liveRoomConfigAdapter.write($jsonWriter, mLiveRoomConfig);
    }
    else {
      $jsonWriter.nullValue();
    }
    // Written under the key liveOriginalSource but taken from mLivePushSource; the matching read
    // case does the reverse.
    $jsonWriter.name("liveOriginalSource");
    String mLivePushSource = value.mLivePushSource;
    if (mLivePushSource != null) {
      TypeAdapters.STRING.write($jsonWriter, mLivePushSource);
    }
    else {
      $jsonWriter.nullValue();
    }
    $jsonWriter.name("sticker");
    // The key is sticker while the field is mLiveSticker, and the value goes through the adapter
    // fetched with the locally built token.
    QLivePlayConfig.StickerBean mLiveSticker = value.mLiveSticker;
    if (mLiveSticker != null) {
      stickerAdapter.write($jsonWriter, mLiveSticker);
    }
    else {
      $jsonWriter.nullValue();
    }
    // Example: with a writer that serializes nulls, a config fresh from createModel with nothing
    // set still produces all 34 names, with references as null and primitives at whatever values
    // the new object holds.
    $jsonWriter.endObject();
  }

  @Override
  public QLivePlayConfig createModel() {
    // readField fills this instance in place, so any member missing from the JSON keeps the value
    // this constructor leaves.
    return new QLivePlayConfig();
  }

  @Override
  public void readField(JsonReader $jsonReader, QLivePlayConfig instance, StagTypeAdapter.FieldHook fieldHandler) throws IOException {
    // Exactly one name and its value are consumed per call; the hook sees the name first, and a
    // name it consumes never reaches the switch.
    String $fieldName = $jsonReader.nextName();
    if (fieldHandler != null && fieldHandler.consume($fieldName, $jsonReader)) {
      return;
    }
    // Cases match the exact JSON keys, including "host-name", so the order of the cases has no
    // effect, but changing a key here without changing write breaks the round trip.
    switch ($fieldName) {
      case "startTime": {
        // Long members go through the primitive long reader, which receives the field's current
        // value along with the stream.
        instance.mStartTime = KnownTypeAdapters.PrimitiveLongTypeAdapter.read($jsonReader, instance.mStartTime);
        break;
      }
      case "oldStartTime": {
        instance.mOldStartTime = KnownTypeAdapters.PrimitiveLongTypeAdapter.read($jsonReader, instance.mOldStartTime);
        break;
      }
      case "sticker": {
        instance.mLiveSticker = stickerAdapter.read($jsonReader);
        break;
      }
      case "liveOriginalSource": {
        // The key liveOriginalSource fills mLivePushSource, mirroring write.
        instance.mLivePushSource = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "displayWatchingCount": {
        instance.mDisplayWatchingCount = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "endTime": {
        instance.mEndTime = KnownTypeAdapters.PrimitiveLongTypeAdapter.read($jsonReader, instance.mEndTime);
        break;
      }
      case "chatUserId": {
        instance.mChatUserId = KnownTypeAdapters.PrimitiveLongTypeAdapter.read($jsonReader, instance.mChatUserId);
        break;
      }
      case "attach": {
        instance.mAttach = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "bucket": {
        instance.mBucket = KnownTypeAdapters.PrimitiveIntTypeAdapter.read($jsonReader, instance.mBucket);
        break;
      }
      case "noticeList": {
        instance.mNoticeList = noticeListAdapter.read($jsonReader);
        break;
      }
      case "locale": {
        instance.mLocale = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "result": {
        instance.mResult = KnownTypeAdapters.PrimitiveIntTypeAdapter.read($jsonReader, instance.mResult);
        break;
      }
      case "liveOfficialOperator": {
        // Stored in mLiveOfficial even though the key is liveOfficialOperator.
        instance.mLiveOfficial = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read($jsonReader, instance.mLiveOfficial);
        break;
      }
      case "host-name": {
        instance.mHostname = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "liveStreamId": {
        instance.mLiveStreamId = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "ztPlayConfig": {
        instance.mZtPlayConfig = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "noticeDisplayDuration": {
        instance.mNoticeDisplayDuration = KnownTypeAdapters.PrimitiveIntTypeAdapter.read($jsonReader, instance.mNoticeDisplayDuration);
        break;
      }
      case "closeType": {
        instance.mCloseType = KnownTypeAdapters.PrimitiveIntTypeAdapter.read($jsonReader, instance.mCloseType);
        break;
      }
      case "likeCount": {
        instance.mLikeCount = KnownTypeAdapters.PrimitiveIntTypeAdapter.read($jsonReader, instance.mLikeCount);
        break;
      }
      case "liveRoomConfig": {
        instance.mLiveRoomConfig = liveRoomConfigAdapter.read($jsonReader);
        break;
      }
      case "socketServer": {
        // Replaces any list already on the instance with the one the list adapter builds.
        instance.mSocketServer = socketServerAdapter.read($jsonReader);
        break;
      }
      case "watchingCount": {
        instance.mWatchingCount = KnownTypeAdapters.PrimitiveIntTypeAdapter.read($jsonReader, instance.mWatchingCount);
        break;
      }
      case "race": {
        // Read through the adapter Gson returned for the Race class in the constructor.
        instance.mRace = raceAdapter.read($jsonReader);
        break;
      }
      case "token": {
        instance.mToken = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "oldEndTime": {
        instance.mOldEndTime = KnownTypeAdapters.PrimitiveLongTypeAdapter.read($jsonReader, instance.mOldEndTime);
        break;
      }
      case "liveConfig": {
        instance.mLiveConfig = liveConfigAdapter.read($jsonReader);
        break;
      }
      case "isChatting": {
        instance.isChatting = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read($jsonReader, instance.isChatting);
        break;
      }
      case "chatUserName": {
        instance.mChatUserName = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "displayLikeCount": {
        instance.mDisplayLikeCount = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "chatUserUrl": {
        instance.mChatUserUrl = TypeAdapters.STRING.read($jsonReader);
        break;
      }
      case "playUrls": {
        instance.mPlayUrls = playUrlsAdapter.read($jsonReader);
        break;
      }
      case "isDelay": {
        instance.mIsDelay = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read($jsonReader, instance.mIsDelay);
        break;
      }
      case "isMuted": {
        instance.mIsMuted = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read($jsonReader, instance.mIsMuted);
        break;
      }
      case "isPking": {
        instance.isPking = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read($jsonReader, instance.isPking);
        break;
      }
      default: {
        if (fieldHandler != null) {
          fieldHandler.unknown($fieldName, $jsonReader);
        } else {
          // Without the skip, the reader would still be on this value, and the next nextName call
          // would fail instead of reading the following name.
          $jsonReader.skipValue();
        }
      }
    }
  }
}
