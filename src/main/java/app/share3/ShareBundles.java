/*
 * Builds Android Bundles of share parameters from share content. buildOpenGraphBundle starts from
 * buildHashtagBundle's result, so an Open Graph bundle also carries the hashtag entry. It then
 * adds the action's type and a JSON form of the action.
 */
package app.share3;

import android.os.Bundle;

import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.parcel.OpenGraphShareContent;
import app.model.parcel.ShareContent;
import app.model.parcel.ShareHashtag;

public class ShareBundles {
    public static Bundle buildOpenGraphBundle(OpenGraphShareContent shareOpenGraphContent) {
        // Starting from the hashtag bundle means "hashtag" is present whenever the content has
        // one.
        Bundle params = buildHashtagBundle(shareOpenGraphContent);
        com.facebook.internal.o_2.F(params, "action_type", shareOpenGraphContent.action.getActionType());
        try {
            JSONObject openGraphActionJSON = com.facebook.share.internal.i_2.m(
                    com.facebook.share.internal.f_2.a(shareOpenGraphContent.action, new com.facebook.share.internal.j_2()), false);
            // When the JSON result is null, "action_properties" is left out and the bundle is
            // still returned.
            if (openGraphActionJSON != null) {
                com.facebook.internal.o_2.F(params, "action_properties", openGraphActionJSON.toString());
            }
            return params;
        } catch (JSONException e) {
            throw new FacebookException("Unable to serialize the ShareOpenGraphContent to JSON", e);
        }
    }

    public static Bundle buildHashtagBundle(ShareContent shareContent) {
        Bundle params = new Bundle();
        ShareHashtag hashtag = shareContent.hashtag;
        // Without a hashtag the returned Bundle is empty.
        if (hashtag != null) {
            com.facebook.internal.o_2.F(params, "hashtag", hashtag.value);
        }
        return params;
    }
}
