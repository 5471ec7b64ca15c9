/*
 * Builds click events from album UI actions and sends each one through the logger of the
 * configuration held in AppContextHolder, throwing if that configuration has not been set. Each
 * method fills an element package with a name and optional JSON params and wraps it in a
 * ClickEvent. Every method except logPreviewPick also attaches a url package whose params carry
 * the shared static taskId. The two toJson helpers turn key/value pairs into those JSON params and
 * return an empty string when serialization fails.
 */
package album.stats;


import android.util.Pair;

import com.google.gson.JsonObject;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.velbeno.utility.AppConstants;

import app.ui.activity.AppContextHolder;
import app.album.AlbumDependencies;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoEventLogger {
    /**
     * The params are built by string concatenation, so for date X the element params read
     * {"select_date":"X"}.
     */
    public static void logFastLocationSlide(String date) {
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = new StringBuilder("task_id=").append(taskId).toString();
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.name = "FAST_LOACTION_SLIDE";
        element.params = "{\"select_date\":\"" + date + "\"}";
        event.elementPackage = element;
        AlbumDependencies albumDependencies = AppContextHolder.configuration;
        if (albumDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
            throw null;
        }
        albumDependencies.getLogger().logClick(event);
    }

    /**
     * Gson builds the params, so duration 3000 with isTotalDuration true gives
     * {"duration":3000,"isTotalDuration":true}.
     */
    public static void logSelectMaskVideo(boolean isTotalDuration, long duration) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("isTotalDuration", isTotalDuration);
        element.params = jsonObject.toString();
        element.name = "select_mask_video";
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.elementPackage = element;
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = new StringBuilder("task_id=").append(taskId).toString();
        AlbumDependencies albumDependencies = AppContextHolder.configuration;
        if (albumDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
            throw null;
        }
        albumDependencies.getLogger().logClick(event);
    }

    public static void logPreviewPick(int mediaType, int index, String clickPosition) {
        String name;
        int state = AppConstants.state;
        // A negative index sends nothing. Media types 1 and 2 both map to preview_video, 0 maps to
        // preview_picture, and any other type maps to unknown.
        if (index >= 0) {
            if (!(mediaType == 2 || mediaType == 1)) {
                if (mediaType == 0) {
                    name = "preview_picture";
                } else {
                    name = "unknown";
                }
            } else {
                name = "preview_video";
            }
            ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
            element.action = 406;
            element.name = name;
            element.index = index;
            element.type = 1;
            ArrayList arrayList = new ArrayList(1);
            Pair pair =
                    new Pair("click_position", clickPosition);
            arrayList.add(pair);
            // For example, clickPosition "top" gives {"click_position":"top"}. This event gets no
            // url package, so taskId is not attached.
            element.params = toJsonFromList(arrayList);
            ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
            event.type = 1;
            event.elementPackage = element;
            AlbumDependencies albumDependencies = AppContextHolder.configuration;
            if (albumDependencies == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
                throw null;
            }
            albumDependencies.getLogger().logClick(event);
        }
    }

    public static void logPickOrCancel(String action, int index, boolean value) {
        String detail;
        // A negative index logs nothing. Otherwise the element name joins a pick_ or cancel_
        // prefix to action, so action "photo" with value false becomes cancel_photo.
        if (index >= 0) {
            StringBuilder sb = new StringBuilder();
            if (value) {
                detail = "pick_";
            } else {
                detail = "cancel_";
            }
            detail = sb.append(detail).append(action).toString();
            ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
            element.action = 406;
            element.name = detail;
            element.index = index;
            element.type = 1;
            ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
            event.type = 1;
            event.elementPackage = element;
            event.urlPackage = new ClientEvent.UrlPackage();
            event.urlPackage.params = new StringBuilder("task_id=").append(taskId).toString();
            AlbumDependencies albumDependencies = AppContextHolder.configuration;
            if (albumDependencies == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
                throw null;
            }
            albumDependencies.getLogger().logClick(event);
        }
    }

    /**
     * enumValue is stored as the element action and action as its name, and contentPackage is
     * attached exactly as given, including null.
     */
    public static void logElementClick(int enumValue, String action, ClientEvent.ContentPackage contentPackage, Map<String, String> params) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action = enumValue;
        element.name = action;
        element.type = 1;
        // With null params the element params stay unset; otherwise each map entry becomes one
        // key/value pair in the JSON object.
        if (params != null) {
            ArrayList arrayList = new ArrayList(params.size());
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                String key = (stringStringEntry.getKey());
                Pair booleanPair = new Pair(key, stringStringEntry.getValue());
                arrayList.add(booleanPair);
            }
            element.params = toJsonFromList(arrayList);
        }
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = element;
        event.contentPackage = contentPackage;
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = new StringBuilder("task_id=").append(taskId).toString();
        AlbumDependencies albumDependencies = AppContextHolder.configuration;
        if (albumDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
            throw null;
        }
        albumDependencies.getLogger().logClick(event);
    }

    /**
     * Fixed page id and an empty content package. The task id is still appended to the
     * url params.
     */
    public static void logSlideDownPackUp() {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.name = "SLIDE_DOWN_PACKUP";
        ClientEvent.ContentPackage msg = new ClientEvent.ContentPackage();
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = 187;
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.type = 1;
        event.elementPackage = element;
        event.contentPackage = msg;
        event.urlPackage = urlPackage;
        // event.urlPackage is the same object as urlPackage, so the task id is set on the package
        // that already carries page 187.
        event.urlPackage.params = new StringBuilder("task_id=").append(taskId).toString();
        AlbumDependencies albumDependencies = AppContextHolder.configuration;
        if (albumDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
            throw null;
        }
        albumDependencies.getLogger().logClick(event);
    }

    /**
     * Read afresh on each call, so assigning it affects every event built afterwards.
     */
    public static String taskId = "";

    public static void logSwitchPhoto(String cellType, int direction) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.name = "SWITCH_PHOTO";
        // The params become a one-key object {"cell_type": cellType}, and direction is copied
        // unchanged onto the click event.
        element.params = toJsonFromPairs(new Pair("cell_type", cellType));
        ClientEvent.ContentPackage msg = new ClientEvent.ContentPackage();
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.direction = direction;
        event.type = 1;
        event.elementPackage = element;
        event.contentPackage = msg;
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = new StringBuilder("task_id=").append(taskId).toString();
        AlbumDependencies albumDependencies = AppContextHolder.configuration;
        if (albumDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
            throw null;
        }
        albumDependencies.getLogger().logClick(event);
    }

    /**
     * A later pair with a repeated key overwrites the earlier one, and Android's org.json drops a
     * key whose value is null. A JSONException, such as from a null key or a NaN number, is logged
     * and yields an empty string, so the event is still sent with empty params.
     */
    public static String toJsonFromList(List<Pair<String, Object>> list) {
        JSONObject wrapper = new JSONObject();
        try {
            for (Pair entry : list) {
                wrapper.put((String) entry.first, entry.second);
            }
            return wrapper.toString();
        } catch (JSONException e) {
            AppConstants.logException("@crash", e);
            return "";
        }
    }

    /**
     * Does the same conversion as toJsonFromList but over a varargs array, so a single pair gives
     * a one-key object.
     */
    @SafeVarargs
    public static String toJsonFromPairs(Pair<String, Object>... pairs) {
        JSONObject wrapper = new JSONObject();
        try {
            for (Pair<String, Object> pair : pairs) {
                wrapper.put((String) pair.first, pair.second);
            }
            return wrapper.toString();
        } catch (JSONException e) {
            AppConstants.logException("@crash", e);
            return "";
        }
    }
}
