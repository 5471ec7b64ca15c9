/*
 * Provides RxJava consumers for live config, with the work chosen by the type given to the
 * constructor. Type 0 receives a MedalResources result and publishes its badge level list to
 * LiveUserLevelView. It then stores each resource group as JSON under its own key in
 * LivePreferences.prefs. configSaver is the instance LiveInitTask subscribes to the live config
 * request; any other type expects a Boolean.
 */
package app.live;

import android.content.SharedPreferences;

import model.LevelConfig;
import model.MedalResources;

import app.storage.LivePreferences;

import app.util2.FileUtils;

import com.kwai.performance.stability.crash.monitor.internal.CrashMonitorState;
import com.velbeno.gifshow.live.widget.LiveUserLevelView;
import com.velbeno.utility.AppConstants;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ConfigConsumer implements Consumer {
    /**
     * Shared instances: type 0 persists the config, and type 1 takes the default branch.
     */
    public static final ConfigConsumer configSaver = new ConfigConsumer(0);
    public static final ConfigConsumer crashMonitor = new ConfigConsumer(1);

    /**
     * Selects the branch in accept; 0 is the MedalResources path and every other value takes the
     * default branch.
     */
    public final int type;

    public ConfigConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        MedalResources medalResources;
        switch (type) {
            case 0:
                // A value that is not a MedalResources throws ClassCastException here. A null
                // value throws NullPointerException when its fields are read.
                medalResources = (MedalResources) o;
                int initCount = LiveInitTask.initState;
                Objects.toString(medalResources);
                int logLevel = AppConstants.logLevel;

                List<LevelConfig> badgeConfig = medalResources.mBadgeConfig;
                // The in-memory level list is replaced only when one is present. A null list
                // leaves the previous list in place, but null is still serialized and stored
                // below.
                if (badgeConfig != null) {
                    LiveUserLevelView.levelConfigs = badgeConfig;
                }
                SharedPreferences preferences = LivePreferences.prefs;
                // Each key uses its own editor and apply(), so each write is queued separately and
                // the keys are not stored as one atomic group. apply updates the in-memory
                // preferences at once and writes to disk in the background.
                SharedPreferences.Editor badgeEditor = preferences.edit();
                // Renaming a key leaves any value stored under the old key in the preference file.
                badgeEditor.putString("badgeConfig", FileUtils.toJson(badgeConfig));
                badgeEditor.apply();

                Map<String, MedalResources.MedalInfo> medalResourceMap = medalResources.mBelriMexResources;
                SharedPreferences.Editor medalEditor = preferences.edit();
                medalEditor.putString("medal_resource", FileUtils.toJson(medalResourceMap));
                medalEditor.apply();

                Map<String, MedalResources.MedalInfo> fansGroupResourceMap = medalResources.mfansGroupResources;
                SharedPreferences.Editor fansGroupEditor = preferences.edit();
                fansGroupEditor.putString("fans_group_resource", FileUtils.toJson(fansGroupResourceMap));
                fansGroupEditor.apply();

                Map<String, MedalResources.MedalInfo> identityResourceMap = medalResources.mIdentityResources;
                SharedPreferences.Editor identityEditor = preferences.edit();
                identityEditor.putString("identity_resource", FileUtils.toJson(identityResourceMap));
                identityEditor.apply();

                Map<String, Object> shawlResourceMap = medalResources.mShawlResources;
                SharedPreferences.Editor shawlEditor = preferences.edit();
                shawlEditor.putString("shawl_resource", FileUtils.toJson(shawlResourceMap));
                shawlEditor.apply();

                Map<String, Object> avatarBgResourceMap = medalResources.mAvatarBgResources;
                SharedPreferences.Editor avatarBgEditor = preferences.edit();
                avatarBgEditor.putString("avatar_bg_resource", FileUtils.toJson(avatarBgResourceMap));
                avatarBgEditor.apply();

                Map<String, Object> maskResourceMap = medalResources.mMaskResources;
                SharedPreferences.Editor maskEditor = preferences.edit();
                maskEditor.putString("mask_resource", FileUtils.toJson(maskResourceMap));
                maskEditor.apply();

                Map<String, MedalResources.CommentInfo> commentResourceMap = medalResources.mCommentResources;
                SharedPreferences.Editor commentEditor = preferences.edit();
                commentEditor.putString("comment_resource", FileUtils.toJson(commentResourceMap));
                commentEditor.apply();

                // The only value stored without JSON: the holdout flag is kept as a plain boolean.
                boolean holdoutResult = medalResources.mIsHoldout;
                SharedPreferences.Editor holdoutEditor = preferences.edit();
                holdoutEditor.putBoolean("isHoldout", holdoutResult);
                holdoutEditor.apply();

                Map<String, MedalResources.MedalInfo> adminMedalResourceMap = medalResources.mLiveAdminMedalResources;
                SharedPreferences.Editor adminMedalEditor = preferences.edit();
                adminMedalEditor.putString("admin_medal_resource", FileUtils.toJson(adminMedalResourceMap));
                adminMedalEditor.apply();

                Map<String, MedalResources.VipMedalInfo> vipResourceMap = medalResources.mLiveVipResources;
                SharedPreferences.Editor vipEditor = preferences.edit();
                vipEditor.putString("vip_medal_resource", FileUtils.toJson(vipResourceMap));
                vipEditor.apply();

                // Stored under agreementConfig, which does not follow the _resource naming of the
                // maps above.
                MedalResources.PushAgreement pushAgreement = medalResources.mPushAgreement;
                SharedPreferences.Editor agreementEditor = preferences.edit();
                agreementEditor.putString("agreementConfig", FileUtils.toJson(pushAgreement));
                agreementEditor.apply();
                break;
            default:
                // Casts the value to Boolean, so a non-Boolean value throws ClassCastException.
                // This branch writes nothing to preferences.
                Boolean crashConfig = (Boolean) o;
                CrashMonitorState monitorState = CrashMonitorState.instance;
                break;
        }
    }
}
