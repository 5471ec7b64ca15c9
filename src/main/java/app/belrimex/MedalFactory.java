/*
 * Turns an integer medal type into a new MedalAdapter subclass, stores the caller's data in its
 * data field and returns it as a MedalItem. Unknown types return null. Two lookup helpers read a
 * JSON map from the live preferences, parse it through a TypeToken and return the entry keyed by
 * the id's string form, or null.
 */
package app.belrimex;

import android.text.TextUtils;

import app.typetoken.TypeToken;
import model.MedalResources;
import app.storage.LivePreferences;
import app.util2.FileUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 勋章适配器工厂类
 */
public class MedalFactory {


    /**
     * 创建勋章适配器
     * @param type 勋章类型
     * @param data 勋章数据
     * @return 勋章适配器
     */
    public static MedalItem createAdapter(int type, Object data) {
        // The adapter is a raw type, so any data is accepted here. Each adapter casts it later, so
        // callers must pass what that adapter expects: Integer for 1, MedalInfo for 2, 5 and 6,
        // String for 3, UserBadgeInfo for 7, and Long for 8 and 9.
        MedalAdapter adapter = null;
        switch (type) {
            case 1:
                adapter = new UserLevelAdapter();
                adapter.data = data;
                break;
            case 2:
                adapter = new FansGroupMedalAdapter();
                adapter.data = data;
                break;
            case 3:
                adapter = new FamilyMedalAdapter();
                adapter.data = data;
                break;
            case 4:
                adapter = new OfficialMedalAdapter();
                // The official adapter never reads data, since its label is fixed, so the argument
                // is dropped.
                adapter.data = null;
                break;
            case 5:
                adapter = new CustomMedalAdapter();
                adapter.data = data;
                break;
            case 6:
                adapter = new AnchorLevelMedalAdapter();
                // This cast runs at creation, so wrong data fails here with ClassCastException
                // rather than later in createView.
                adapter.data = (MedalResources.MedalInfo) data;
                break;
            case 7:
                adapter = new IdentityIconMedalAdapter();
                adapter.data = data;
                break;
            case 8: // 荣誉管理员
                adapter = new AdminMedalAdapter();
                adapter.data = data;
                break;
            case 9: // vip
                adapter = new VipMedalAdapter();
                adapter.data = data;
                break;
            // Callers must handle the null returned for any type outside 1 to 9.
            default:
                break;
        }
        return adapter;
    }

    /**
     * The JSON is read and parsed on every call. The key is the decimal text of the id, so 42
     * looks up "42"; String.valueOf of a long is never empty.
     */
    public static MedalResources.CommentInfo findComment(long id){
        String idStr = String.valueOf(id);
        if (TextUtils.isEmpty(idStr)) return null;
        // The anonymous subclass keeps the Map<String, CommentInfo> argument available at runtime
        // so the parser can build the right types.
        Type typeToken = new TypeToken<Map<String, MedalResources.CommentInfo>>() {
        }.type;
        String jsonStr = LivePreferences.prefs.getString("comment_resource", "[]");
        Map<String, MedalResources.CommentInfo> resourceTypeMap = jsonStr == null ? null : (Map<String, MedalResources.CommentInfo>) FileUtils.fromJson(jsonStr, typeToken);
        return resourceTypeMap != null ? resourceTypeMap.get(idStr) : null;
    }

    /**
     * A null vipId becomes the key "null" instead of failing, and normally finds no entry.
     */
    public static MedalResources.VipMedalInfo findVipMedal(Long vipId){
        String idStr = String.valueOf(vipId);
        if (TextUtils.isEmpty(idStr)) return null;
        Type typeToken = new TypeToken<Map<String, MedalResources.VipMedalInfo>>() {
        }.type;
        String jsonStr = LivePreferences.prefs.getString("vip_medal_resource", "[]");
        Map<String, MedalResources.VipMedalInfo> resourceTypeMap = jsonStr == null ? null : (Map<String, MedalResources.VipMedalInfo>) FileUtils.fromJson(jsonStr, typeToken);
        return resourceTypeMap != null ? resourceTypeMap.get(idStr) : null;
    }
}
