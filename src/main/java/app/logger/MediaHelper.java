/*
 * Static helpers for media screens: loading images and video thumbnails into a CompatImageView,
 * turning Facebook share content objects into parameter Bundles, walking and deleting directory
 * trees, copying streams, resolving themed colours and drawables, and naming the active network.
 * The thumbnail loaders merge caller options into a fresh ImageOptions, choose a source and then
 * hand off to displayImage or CompatImageLoader. createShareBundle dispatches on the content's
 * runtime type, and each branch that matches builds on createBaseBundle. The file, stream,
 * resource and network helpers are independent of each other and keep no state between calls.
 */
package app.logger;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.facebook.FacebookException;
import com.velbeno.gifshow.album.imageloader.CompatImageView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppUtils;
import files.FileVisitor;
import ui.image.CompatImageLoader;
import ui.image.ImageLoadCallback;
import ui.image.ImageOptions;
import ui.image.TimeRangeBase;
import app.model.parcel.s_2;
import app.model.parcel.t_2;
import app.model.parcel.u_2;
import app.model.parcel.v_2;
import app.model.parcel.w_2;

public class MediaHelper {
    public static HandlerThread imageThread;
    public static HandlerThread decodeThread;

    /**
     * The display mode and aspect ratio are set before the load starts. URLUtil.isNetworkUrl
     * accepts http and https strings, which are parsed as URIs; any other string is treated as a
     * local file path and wrapped as a file URI.
     */
    public static final void displayImage(CompatImageView imageView, int displayMode, String path, float aspectRatio, ImageOptions options, ImageLoadCallback callback) {
        imageView.setDisplayMode(displayMode, aspectRatio);
        if (URLUtil.isNetworkUrl(path)) {
            CompatImageLoader.ImageLoaderHelper.loadImage(imageView, Uri.parse(path), options, callback);
        } else {
            CompatImageLoader.ImageLoaderHelper.loadImage(imageView, Uri.fromFile(new File(path)), options, callback);
        }

    }



    /**
     * Builds options from the caller's options, or from defaults when they are null, and loads
     * either the cached thumbnail file or the given path. For example, with a null thumbnailFile,
     * exists is false and thumbnailPath itself is loaded.
     */
    public static final void loadThumbnail(CompatImageView imageView, String thumbnailPath, int displayMode, int width, int height, float aspectRatio, File thumbnailFile, ImageOptions imageOptions, ImageLoadCallback imageLoadCallback) {
        x.b_2.g(imageView, "imageView");
        x.b_2.g(thumbnailPath, "thumbnailPath");
        // A null file counts as missing, so there is no separate null branch later.
        boolean exists = thumbnailFile != null ? thumbnailFile.exists() : false;
        long frameTime = 0;
        Drawable placeholder = null;
        Drawable failure = null;
        Drawable overlay = null;
        int loadFlags = 0;
        // Defaults used when no options are given: -1 for fade and resize values, and zero for
        // corner radius, frame time, rotation and flags.
        int fadeDuration = -1;
        float cornerRadius = 0.0f;
        int resizeWidth = -1;
        int resizeHeight = -1;
        int rotation = 0;
        if (imageOptions != null) {
            placeholder = imageOptions.placeholderDrawable;
            failure = imageOptions.failureDrawable;
            overlay = imageOptions.overlayDrawable;
            fadeDuration = imageOptions.fadeDuration;
            cornerRadius = imageOptions.cornerRadius;
            resizeWidth = imageOptions.resizeWidth;
            resizeHeight = imageOptions.resizeHeight;
            frameTime = imageOptions.frameTime;
            rotation = imageOptions.rotation;
            loadFlags = imageOptions.loadFlags;
        }
        // Width and height always come from the parameters, not from imageOptions. The original
        // thumbnailPath and the exists flag travel in the new options even when the cached file is
        // what gets loaded.
        ImageOptions imageOptions2 = new ImageOptions(placeholder, failure, overlay, width, height, fadeDuration, true, cornerRadius, resizeWidth, resizeHeight, exists, thumbnailPath, frameTime, rotation, loadFlags);
        String absolutePath = exists ? thumbnailFile.getAbsolutePath() : thumbnailPath;
        x.b_2.c(absolutePath, "loadImagePath");
        displayImage(imageView, displayMode, absolutePath, aspectRatio, imageOptions2, imageLoadCallback);
    }

    public static void loadThumbnail$default(CompatImageView imageView, String thumbnailPath, int displayMode, int width, int height, float aspectRatio, File thumbnailFile, ImageOptions imageOptions, ImageLoadCallback imageLoadCallback, int mask) {
        // Each mask bit marks a parameter to default: 64 resets thumbnailFile and 128 resets
        // imageOptions to null. The callback is passed through as given.
        if ((mask & 64) != 0) {
            thumbnailFile = null;
        }
        if ((mask & 128) != 0) {
            imageOptions = null;
        }
        // Only mask bits 64 and 128 are read; every other parameter is passed through as given.
        loadThumbnail(imageView, thumbnailPath, displayMode, width, height, aspectRatio, thumbnailFile, imageOptions, imageLoadCallback);
    }

    /**
     * Picks a video thumbnail source in three tiers: an existing thumbnailFile, then a cached
     * album file for this video at this size, then decoding from the video itself with
     * timeRangeBase. Option fields are merged exactly as in loadThumbnail, with videoPath stored
     * in place of the thumbnail path.
     */
    public static final void loadVideoThumbnail(CompatImageView imageView, String videoPath, int displayMode, int width, int height, float aspectRatio, File thumbnailFile, TimeRangeBase timeRangeBase, ImageOptions imageOptions, ImageLoadCallback imageLoadCallback) {
        x.b_2.g(imageView, "imageView");
        x.b_2.g(videoPath, "videoPath");
        Drawable placeholder = null;
        Drawable failure = null;
        Drawable overlay = null;
        int loadFlags = 0;
        int fadeDuration = -1;
        float cornerRadius = 0.0f;
        int resizeWidth = -1;
        int resizeHeight = -1;
        long frameTime = 0;
        int rotation = 0;
        if (imageOptions != null) {
            placeholder = imageOptions.placeholderDrawable;
            failure = imageOptions.failureDrawable;
            overlay = imageOptions.overlayDrawable;
            fadeDuration = imageOptions.fadeDuration;
            cornerRadius = imageOptions.cornerRadius;
            resizeWidth = imageOptions.resizeWidth;
            resizeHeight = imageOptions.resizeHeight;
            frameTime = imageOptions.frameTime;
            rotation = imageOptions.rotation;
            loadFlags = imageOptions.loadFlags;
        }

        boolean thumbnailExists;
        if (thumbnailFile != null && thumbnailFile.exists()) {
            thumbnailExists = true;
        } else {
            thumbnailExists = false;
        }

        ImageOptions imageOptions2 = new ImageOptions(placeholder, failure, overlay, width, height, fadeDuration, true, cornerRadius, resizeWidth, resizeHeight, thumbnailExists, videoPath, frameTime, rotation, loadFlags);
        if (thumbnailFile != null && thumbnailFile.exists()) {
            String thumbnailAbsolutePath = thumbnailFile.getAbsolutePath();
            x.b_2.c(thumbnailAbsolutePath, "thumbnailFile.absolutePath");
            displayImage(imageView, displayMode, thumbnailAbsolutePath, aspectRatio, imageOptions2, imageLoadCallback);
        } else {
            // An empty path with no thumbnail returns before setDisplayMode, so the view is left
            // untouched and the callback is not handed to any loader.
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }

            File videoFile = new File(videoPath);

            // The cache candidate depends on both the video file and the requested size. Only its
            // existence is checked before it is used.
            File albumFile = AppUtils.getAlbumFile(videoFile, width, height);
            if (albumFile.exists()) {
                String cachePath = albumFile.getAbsolutePath();
                x.b_2.c(cachePath, "localCacheFile.absolutePath");
                displayImage(imageView, displayMode, cachePath, aspectRatio, imageOptions2, imageLoadCallback);
            } else {
                // This branch bypasses displayImage, so the display mode has to be set here
                // directly.
                imageView.setDisplayMode(displayMode, aspectRatio);
                Uri videoUri = Uri.fromFile(videoFile);
                x.b_2.c(videoUri, "Uri.fromFile(videoFile)");
                CompatImageLoader.ImageLoaderHelper.loadImageWithParams(imageView, videoUri, imageOptions2, timeRangeBase, imageLoadCallback);
            }
        }
    }

    /**
     * Throws with a message built from the class's canonical name. For example, checkNotNull(null,
     * String.class) gives "java.lang.String must be set".
     */
    public static <T> void checkNotNull(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /**
     * Copies until read signals end of stream and returns the byte total. For example, 10000 bytes
     * through a 4096-byte buffer taken in full reads go 4096, 4096 and 1808, then -1, returning
     * 10000. Neither stream is closed here. Any Throwable, checked IOException included, is
     * rethrown unchanged through sneakyThrow.
     */
    public static final long copyStream(InputStream input, OutputStream out, int bufferSize) {
        try {
            x.b_2.f(input, "$this$copyTo");
            x.b_2.f(out, "out");
            byte[] buffer = new byte[bufferSize];
            long bytesCopied = 0;
            int bytes = input.read(buffer);
            // A negative count marks end of stream; each count of zero or more is written and
            // added to the total.
            while (bytes >= 0) {
                out.write(buffer, 0, bytes);
                bytesCopied += bytes;
                bytes = input.read(buffer);
            }
            return bytesCopied;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tests the content's runtime type in order, and the first match decides the keys. Each
     * matching branch starts from createBaseBundle and may add attachment-backed URIs built from
     * uuid. If no type matches, null is returned.
     */
    public static Bundle createShareBundle(UUID uuid, z4.d_2 shareContent, boolean dataErrorsFatal) {
        Bundle shareParams2 = null;

        t4.q_2.e(shareContent, "shareContent");
        t4.q_2.e(uuid, "callId");
        if (shareContent instanceof z4.f_2) {
            z4.f_2 shareLinkContent = (z4.f_2) shareContent;
            Bundle shareParams = createBaseBundle(shareContent, dataErrorsFatal);
            // TITLE, DESCRIPTION and QUOTE come from fields j, i and l, and IMAGE from k.
            // MESSENGER_LINK and TARGET_DISPLAY both take field c, the same value createBaseBundle
            // stores under LINK.
            com.facebook.internal.o_2.F(shareParams, "TITLE", shareLinkContent.j);
            com.facebook.internal.o_2.F(shareParams, "DESCRIPTION", shareLinkContent.i);
            com.facebook.internal.o_2.G(shareParams, "IMAGE", shareLinkContent.k);
            com.facebook.internal.o_2.F(shareParams, "QUOTE", shareLinkContent.l);
            com.facebook.internal.o_2.G(shareParams, "MESSENGER_LINK", shareContent.c);
            com.facebook.internal.o_2.G(shareParams, "TARGET_DISPLAY", shareContent.c);
            shareParams2 = shareParams;

            return shareParams2;


        } else if (shareContent instanceof t_2) {
            List<String> key = com.facebook.share.internal.i_2.d((t_2) shareContent, uuid);
            Bundle bundle = createBaseBundle(shareContent, dataErrorsFatal);
            // The list returned for the photos is copied into an ArrayList because
            // putStringArrayList needs that type.
            bundle.putStringArrayList("PHOTOS", new ArrayList(key));
            shareParams2 = bundle;

            return shareParams2;



        } else if (shareContent instanceof w_2) {
            w_2 shareVideoContent = (w_2) shareContent;
            // Stays null when the content has no video, so VIDEO is then given a null value.
            String videoUrl = null;
            v_2 shareVideo = shareVideoContent.l;
            if (shareVideo != null) {
                Uri videoUri = shareVideo.d;
                File attachmentDir = com.facebook.internal.l_2.a;
                t4.q_2.e(uuid, "callId");
                t4.q_2.e(videoUri, "attachmentUri");
                com.facebook.internal.l_2.b_2 videoAttachment = new com.facebook.internal.l_2.b_2(uuid, null, videoUri, null);
                // The single video attachment is wrapped in a one-element list because l_2.a is
                // called with a list here and in the other branches.
                ArrayList<com.facebook.internal.l_2.b_2> attachments = new ArrayList<>(1);
                attachments.add(videoAttachment);
                com.facebook.internal.l_2.a(attachments);
                videoUrl = videoAttachment.b;
            }

            Bundle bundle1 = createBaseBundle(shareContent, dataErrorsFatal);
            com.facebook.internal.o_2.F(bundle1, "TITLE", shareVideoContent.j);
            com.facebook.internal.o_2.F(bundle1, "DESCRIPTION", shareVideoContent.i);
            com.facebook.internal.o_2.F(bundle1, "VIDEO", videoUrl);

            shareParams2 = bundle1;



        } else if (shareContent instanceof z4.p_2) {
            z4.p_2 open = (z4.p_2) shareContent;

            try {
                // The JSON is built before the base bundle, so a JSONException leaves no partly
                // filled bundle and is turned into a FacebookException carrying its message.
                JSONObject jsonObject = com.facebook.share.internal.i_2.m(com.facebook.share.internal.i_2.n(uuid, open), false);

                shareParams2 = createBaseBundle(shareContent, dataErrorsFatal);
                // The preview property name is the second half of the pair that i_2.c returns for
                // field j, cast to String.
                com.facebook.internal.o_2.F(shareParams2, "PREVIEW_PROPERTY_NAME", (String) com.facebook.share.internal.i_2.c(open.j).second);
                com.facebook.internal.o_2.F(shareParams2, "ACTION_TYPE", open.i.c());
                com.facebook.internal.o_2.F(shareParams2, "ACTION", jsonObject.toString());
                return shareParams2;
            } catch (JSONException e) {
                throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided ShareOpenGraphContent: ")
                        .append(e.getMessage()).toString());
            }



        } else if (shareContent instanceof z4.h_2) {
            z4.h_2 shareMediaContent1 = (z4.h_2) shareContent;
            ArrayList<Bundle> mediaInfos = null;
            List<z4.g_2> media = shareMediaContent1.i;
            if (media != null) {
                ArrayList<com.facebook.internal.l_2.b_2> attachments = new ArrayList<>();
                ArrayList<Bundle> mediaBundles = new ArrayList<>();
                // Each media item yields one attachment and one Bundle holding its type enum name
                // and attachment URI, in input order. Two items give MEDIA two bundles.
                for (z4.g_2 item : media) {
                    com.facebook.internal.l_2.b_2 attachment = com.facebook.share.internal.i_2.a(uuid, item);
                    attachments.add(attachment);
                    Bundle mediaBundle = new Bundle();
                    mediaBundle.putString("type", item.a().name());
                    mediaBundle.putString("uri", attachment.b);
                    mediaBundles.add(mediaBundle);
                }
                if (mediaBundles.size() != 0) {
                    mediaInfos = mediaBundles;
                }
                com.facebook.internal.l_2.a(attachments);
            }

            Bundle bundle1 = createBaseBundle(shareContent, dataErrorsFatal);
            // A null or empty media list still writes MEDIA as an empty list, so the key is always
            // present for this type.
            bundle1.putParcelableArrayList("MEDIA", mediaInfos == null ? new ArrayList<Bundle>() : new ArrayList<>(mediaInfos));
            shareParams2 = bundle1;


        } else if (shareContent instanceof z4.c_2) {
            z4.c_2 effectContent = (z4.c_2) shareContent;
            z4.b_2 textures = effectContent.k;
            Bundle textureBundle = null;
            if (textures != null) {
                textureBundle = new Bundle();
                ArrayList<com.facebook.internal.l_2.b_2> attachments = new ArrayList<>();
                for (String textureKey : textures.c.keySet()) {
                    // The same map value is tested once as a Uri and once as a Bitmap. At most one
                    // of the two is non-null; a value of neither type passes both as null.
                    Object uriValue = textures.c.get(textureKey);
                    Uri textureUri = uriValue instanceof Uri ? (Uri) uriValue : null;
                    Object bitmapValue = textures.c.get(textureKey);
                    com.facebook.internal.l_2.b_2 attachment = com.facebook.share.internal.i_2.b(uuid, textureUri,
                            bitmapValue instanceof Bitmap ? (Bitmap) bitmapValue : null);
                    attachments.add(attachment);
                    textureBundle.putString(textureKey, attachment.b);
                }
                com.facebook.internal.l_2.a(attachments);
            }

            Bundle bundle1 = createBaseBundle(shareContent, dataErrorsFatal);
            com.facebook.internal.o_2.F(bundle1, "effect_id", effectContent.i);
            // effect_textures is added only when the content has textures. effect_arguments is
            // added only when the converted arguments are non-null.
            if (textureBundle != null) {
                bundle1.putBundle("effect_textures", textureBundle);
            }

            try {
                JSONObject arguments = com.facebook.share.internal.b_2.a(effectContent.j);
                if (arguments != null) {
                    com.facebook.internal.o_2.F(bundle1, "effect_arguments", arguments.toString());
                }
            } catch (JSONException e) {
                throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided CameraEffectArguments: ")
                        .append(e.getMessage()).toString());
            }

            shareParams2 = bundle1;

        } else if (shareContent instanceof z4.j_2) {
            z4.j_2 templateContent = (z4.j_2) shareContent;
            // The three template types share this shape: base bundle, type-specific fields added
            // by a d_2 method, and a JSONException rethrown as a FacebookException whose message
            // names the template type.
            shareParams2 = createBaseBundle(templateContent, dataErrorsFatal);

            try {
                com.facebook.share.internal.d_2.b(shareParams2, templateContent);
                return shareParams2;
            } catch (JSONException e) {
                throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided ShareMessengerGenericTemplateContent: ")
                        .append(e.getMessage()).toString());
            }

        } else if (shareContent instanceof z4.m_2) {
            z4.m_2 templateContent = (z4.m_2) shareContent;
            shareParams2 = createBaseBundle(templateContent, dataErrorsFatal);

            try {
                com.facebook.share.internal.d_2.d(shareParams2, templateContent);
                return shareParams2;
            } catch (JSONException e) {
                throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided ShareMessengerOpenGraphMusicTemplateContent: ")
                        .append(e.getMessage()).toString());
            }

        } else if (shareContent instanceof z4.l_2) {
            z4.l_2 templateContent = (z4.l_2) shareContent;
            shareParams2 = createBaseBundle(templateContent, dataErrorsFatal);

            try {
                com.facebook.share.internal.d_2.c(shareParams2, templateContent);
                return shareParams2;
            } catch (JSONException e) {
                throw new FacebookException(new StringBuilder("Unable to create a JSON Object from the provided ShareMessengerMediaTemplateContent: ")
                        .append(e.getMessage()).toString());
            }

        } else if (shareContent instanceof u_2) {
            u_2 storyContent = (u_2) shareContent;
            Bundle backgroundAsset;
            // The background asset (field i) and the sticker (field j) are each handled only when
            // present. Each is put in a one-element list so the list-based attachment code can be
            // reused, and only the first resulting bundle is kept.
            if (storyContent.i == null) {
                backgroundAsset = null;
            } else {
                ArrayList<z4.g_2> assets = new ArrayList<>();
                assets.add(storyContent.i);
                ArrayList<com.facebook.internal.l_2.b_2> attachments = new ArrayList<>();
                ArrayList<Bundle> assetBundles = new ArrayList<>();
                for (z4.g_2 asset : assets) {
                    com.facebook.internal.l_2.b_2 attachment = com.facebook.share.internal.i_2.a(uuid, asset);
                    attachments.add(attachment);
                    Bundle assetBundle = new Bundle();
                    assetBundle.putString("type", asset.a().name());
                    assetBundle.putString("uri", attachment.b);
                    // The extension key is written only when a non-null extension comes back for
                    // the attachment's field e.
                    String extension = com.facebook.share.internal.i_2.e(attachment.e);
                    if (extension != null) {
                        com.facebook.internal.o_2.F(assetBundle, "extension", extension);
                    }
                    assetBundles.add(assetBundle);
                }
                ArrayList<Bundle> assetList = assetBundles.size() == 0 ? null : assetBundles;
                com.facebook.internal.l_2.a(attachments);
                backgroundAsset = assetList.get(0);
            }

            Bundle stickerAsset;
            if (storyContent.j == null) {
                stickerAsset = null;
            } else {
                ArrayList<s_2> stickers = new ArrayList<>();
                stickers.add(storyContent.j);
                ArrayList<com.facebook.internal.l_2.b_2> attachments = new ArrayList<>();
                for (s_2 sticker : stickers) {
                    com.facebook.internal.l_2.b_2 attachment = com.facebook.share.internal.i_2.a(uuid, sticker);
                    // Null sticker attachments are dropped. The background path above has no such
                    // check.
                    if (attachment != null) {
                        attachments.add(attachment);
                    }
                }
                if (attachments.size() == 0) {
                    attachments = null;
                }
                ArrayList<Bundle> stickerBundles;
                if (attachments != null) {
                    stickerBundles = new ArrayList<>();
                    for (com.facebook.internal.l_2.b_2 attachment : attachments) {
                        Bundle stickerBundle = new Bundle();
                        stickerBundle.putString("uri", attachment.b);
                        String extension = com.facebook.share.internal.i_2.e(attachment.e);
                        if (extension != null) {
                            com.facebook.internal.o_2.F(stickerBundle, "extension", extension);
                        }
                        stickerBundles.add(stickerBundle);
                    }
                    if (stickerBundles.size() == 0) {
                        stickerBundles = null;
                    }
                } else {
                    stickerBundles = null;
                }
                com.facebook.internal.l_2.a(attachments);
                stickerAsset = stickerBundles.get(0);
            }

            shareParams2 = createBaseBundle(storyContent, dataErrorsFatal);
            // bg_asset and interactive_asset_uri are added only when their asset bundles were
            // built.
            if (backgroundAsset != null) {
                shareParams2.putParcelable("bg_asset", backgroundAsset);
            }

            if (stickerAsset != null) {
                shareParams2.putParcelable("interactive_asset_uri", stickerAsset);
            }

            List<String> backgroundColors = storyContent.k;
            List<String> colorList = null;
            if (backgroundColors != null) {
                // The colors are wrapped in an unmodifiable view and then copied into a new
                // ArrayList before being stored.
                colorList = Collections.unmodifiableList(backgroundColors);
            }

            // The color list is written only when o_2.y returns false for it. createBaseBundle
            // uses the same check for FRIENDS.
            if (!com.facebook.internal.o_2.y(colorList)) {
                shareParams2.putStringArrayList("top_background_color_list", new ArrayList<>(colorList));
            }

            com.facebook.internal.o_2.F(shareParams2, "content_url", storyContent.l);
        }

        // Branches without an early return fall through to here, and so does an unmatched type,
        // which yields null.
        return shareParams2;

    }

    /**
     * Holds the keys common to every share type: LINK, PLACE, PAGE and REF from fields c, e, f and
     * g, and DATA_FAILURES_FATAL, which is always written. FRIENDS is added only when o_2.y
     * returns false for field d, and HASHTAG only when field h is non-null.
     */
    public static Bundle createBaseBundle(z4.d_2 shareContent, boolean dataErrorsFatal) {
        Bundle params = new Bundle();
        com.facebook.internal.o_2.G(params, "LINK", shareContent.c);

        com.facebook.internal.o_2.F(params, "PLACE", shareContent.e);
        com.facebook.internal.o_2.F(params, "PAGE", shareContent.f);
        com.facebook.internal.o_2.F(params, "REF", shareContent.g);
        params.putBoolean("DATA_FAILURES_FATAL", dataErrorsFatal);
        List<String> peopleIds = shareContent.d;
        if (!com.facebook.internal.o_2.y(peopleIds)) {
            params.putStringArrayList("FRIENDS", new ArrayList<String>(peopleIds));
        }

        z4.e_2 hashtag = shareContent.h;
        if (hashtag != null) {
            com.facebook.internal.o_2.F(params, "HASHTAG", hashtag.c);
        }

        return params;
    }

    /**
     * Deletes every child of dir but keeps dir itself. The non-short-circuit & lets later children
     * still be tried after a failure: with three children where the second fails, all three are
     * attempted and the result is false. If listFiles returns null, nothing is deleted and the
     * result is true.
     */
    public static boolean deleteDirectoryContents(File dir) {
        File[] files = dir.listFiles();
        boolean succeeded = true;
        if (files != null) {
            for (File file : files) {
                succeeded = succeeded & deleteRecursively(file);
            }
        }
        return succeeded;
    }

    /**
     * A directory's contents are removed first because File.delete fails on a non-empty directory.
     * The contents result is ignored, but any child left behind makes the final delete return
     * false.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            deleteDirectoryContents(file);
        }
        return file.delete();
    }

    /**
     * A resource reference is resolved through f.a_2.a with the context when that gives a non-null
     * result. Otherwise the TypedArray's own value is used, which covers raw colour values whose
     * resource id reads as 0.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = f.a_2.a(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup order as getColorStateList, applied to drawables.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = f.a_2.b(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    public static final String getNetworkType(Context context) {
        // "connectivity" is the connectivity service name. A null context gives a null manager and
        // so "UNKNOWN" on every API level.
        ConnectivityManager cm = (ConnectivityManager) (context != null ? context.getSystemService("connectivity") : null);
        if (Build.VERSION.SDK_INT >= 23) {
            if (cm == null) {
                return "UNKNOWN";
            }
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (capabilities == null) {
                return "UNKNOWN";
            }
            // Transport 1 is Wi-Fi and 0 is cellular. Wi-Fi is checked first, so a network
            // reporting both gives "WIFI".
            if (capabilities.hasTransport(1)) {
                return "WIFI";
            }
            if (capabilities.hasTransport(0)) {
                return "MOBILE";
            }
            return "OTHER";
        } else if (cm == null) {
            return "UNKNOWN";
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "UNKNOWN";
            }
            // On API levels below 23, the legacy NetworkInfo type is used instead: 0 is mobile, 1
            // is Wi-Fi, and anything else is "OTHER".
            switch (networkInfo.getType()) {
                case 0:
                    return "MOBILE";
                case 1:
                    return "WIFI";
                default:
                    return "OTHER";
            }
        }
    }

    public static final String getActivityName(Activity activity) {
        // The hash code is appended in decimal so two instances of one class can be told apart,
        // giving a result of the form "MainActivity@123456".
        return activity.getClass().getSimpleName() + "@" + activity.hashCode();
    }

    public static String toLowerCaseSafe(String input) {
        // Null and "" are returned as they are. Locale.US keeps the result independent of the
        // device locale; for example, "ABC" becomes "abc".
        return TextUtils.isEmpty(input) ? input : input.toLowerCase(Locale.US);
    }

    /**
     * Calls preVisitDirectory before any child and postVisitDirectory after all of them.
     * Subdirectories are recursed into and other entries go to visitFile, in whatever order
     * listFiles returns. If listing fails, both directory callbacks still run with nothing in
     * between.
     */
    public static void walkDirectory(File dir, FileVisitor visitor) {
        visitor.preVisitDirectory(dir);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    walkDirectory(file, visitor);
                } else {
                    visitor.visitFile(file);
                }
            }
        }
        visitor.postVisitDirectory(dir);
    }

    // Lets checked exceptions from the stream calls pass through without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
