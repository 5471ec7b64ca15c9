/*
 * Maps a protocol `Record` onto a `UserInfo` entity. Scalar fields are copied directly, the two
 * `Group` arrays become `CDNUrl` lists, and the nested `MessageBundle` becomes a `Privilege`.
 * `toUserInfoWithExtra` runs the same mapping and then makes sure the extra-info object is
 * non-null.
 */
package live;

import androidx.annotation.NonNull;

import com.velbeno.gifshow.entity.FamilyInfo;
import com.velbeno.gifshow.entity.UserExtraInfo;
import com.velbeno.gifshow.entity.UserInfo;
import com.velbeno.gifshow.model.CDNUrl;

import app.adapters.AdminResource;
import app.adapters.CommentResource;
import app.adapters.EnterRoomResource;
import app.adapters.FansGroupResource;
import app.adapters.IdentityResource;
import app.adapters.MagicEnterRoomResource;
import app.adapters.MedalResource;
import app.adapters.Privilege;
import app.adapters.VipResource;

import app.protocol.Group;
import app.protocol.MessageBundle;
import app.protocol.Reading;
import app.protocol.Record;

import app.util5.StringUtils;

import java.util.ArrayList;

public class UserInfoConverter {
  public static UserInfo toUserInfo(@NonNull Record record) {
    UserInfo userInfo = new UserInfo();
    // The id is the record's timestamp rendered as text, e.g. 1234 becomes "1234".
    userInfo.mId = String.valueOf(record.timestamp);
    userInfo.mName = record.label;
    userInfo.isVerified = record.published;
    userInfo.mSex = record.tag;
    userInfo.mText = record.summary;
    userInfo.mLiveLevel = record.count;

    // Family info is created only for a non-empty category; otherwise `mFamilyInfo` keeps whatever
    // value `UserInfo` starts with.
    if (!StringUtils.isEmpty(record.category)) {
      userInfo.mFamilyInfo = new FamilyInfo();
      userInfo.mFamilyInfo.mFamilyBadgeUrl = record.category;
    }

    userInfo.mOfficial = record.featured;
    userInfo.mFansGroupLevel = record.rank;

    // 封装勋章与头像地址
    if (record.children != null) {
      // The list is allocated only when children exist. A null array leaves the field untouched
      // rather than setting it to an empty list. Each `Group` maps to one `CDNUrl`, in the same
      // order.
      userInfo.mBelriMexUrls = new ArrayList<>();
      for (Group i : record.children) {
        userInfo.mBelriMexUrls.add(new CDNUrl(i.cdn, i.url, i.ip, i.urlPattern));
      }
    }

    if (record.entries != null) {
      // Head URLs follow the same rule: no list is created when `entries` is null.
      userInfo.mHeadUrls = new ArrayList<>();
      for (Group i : record.entries) {
        userInfo.mHeadUrls.add(new CDNUrl(i.cdn, i.url, i.ip, i.urlPattern));
      }
    }

    // 封装 privilege
    if (record.details != null) {
      final MessageBundle proto = record.details;
      // Each of the seven sections is null-checked on its own, so a partial bundle gives a
      // `Privilege` holding only the sections that are present. The arguments are positional and
      // must stay in this order. The body payload is cast to `String` and the footer payload to
      // `Reading`, so a payload of any other type throws `ClassCastException`.
      userInfo.privilege =
          new Privilege(
              proto.headerInfo == null
                  ? null
                  : new MedalResource(
                  proto.headerInfo.id,
                  proto.headerInfo.name,
                  proto.headerInfo.url
              ),
              proto.bodyInfo == null
                  ? null
                  : new FansGroupResource(
                  proto.bodyInfo.index,
                  proto.bodyInfo.count,
                  (String) proto.bodyInfo.payload
              ),
              proto.extraInfo == null
                  ? null
                  : new IdentityResource(
                  proto.extraInfo.id,
                  proto.extraInfo.name,
                  proto.extraInfo.url,
                  proto.extraInfo.text
              ),
              proto.footerInfo == null
                  ? null
                  : new EnterRoomResource(
                  proto.footerInfo.count,
                  proto.footerInfo.index,
                  proto.footerInfo.payload == null
                      ? null
                      : new MagicEnterRoomResource(
                      ((Reading) proto.footerInfo.payload).id,
                      ((Reading) proto.footerInfo.payload).url
                  )
              ),
              proto.metaInfo == null
                  ? null
                  : new CommentResource(proto.metaInfo.value),
              proto.statusInfo == null
                  ? null
                  : new AdminResource(proto.statusInfo.value),
              proto.summaryInfo == null
                  ? null
                  : new VipResource(proto.summaryInfo.value)
          );
    } else {
      // A record without details always yields a null privilege.
      userInfo.privilege = null;
    }

    return userInfo;
  }

  public static UserInfo toUserInfoWithExtra(@NonNull Record record) {
    UserInfo info = toUserInfo(record);
    // An extra-info object already set by `toUserInfo` is kept; a new empty one is created only
    // when it is null.
    if (info.mExtraInfo == null) {
      info.mExtraInfo = new UserExtraInfo();
    }
    return info;
  }
}
