/*
 * Static, stateless helpers: sRGB-to-linear conversion and ARGB blending, content-URI-to-path
 * resolution, boxing of Kotlin class references, launch-source classification, fixed US-English
 * date formats and small numeric maps. resolveUriPaths depends on the shared context in DebugFlags
 * and the cache directory from StorageDirs. getLaunchInfo reads only the activity and the two
 * providers passed in.
 */
package app.util2;


import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.kwai.oversea.utility.ContentUriUtils;

import app.util5.DebugFlags;

import app.callback.NullableProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import launch.LaunchInfo;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;


import app.storage2.StorageDirs;

public class AppUtils2
{
    /**
     * Decodes an sRGB channel in 0..1 to linear light, using a linear segment up to 0.04045 and
     * the 2.4 power curve above it, so 0.5 becomes about 0.214.
     */
    public static float srgbToLinear(float value) {
        if (value <= 0.04045f) {
            return value / 12.92f;
        }
        return (float)Math.pow((value + 0.055f) / 1.055f, 2.4000000953674316);
    }

    /**
     * Inverse of srgbToLinear, so 0.214 encodes back to about 0.5; blendColors needs the pair to
     * round-trip.
     */
    public static float linearToSrgb(float value) {
        if (value <= 0.0031308f) {
            return value * 12.92f;
        }
        return (float)(Math.pow(value, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    // Blends two ARGB colors in linear color space.
    public static int blendColors(final float fraction, int startColor, int endColor) {
        // Equal colors return unchanged for any fraction. Otherwise RGB is linearized,
        // interpolated as start + (end - start) * fraction and re-encoded, while alpha is
        // interpolated directly. Example: fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives linear
        // 0.5, which encodes to about 0.735, so each channel is 188 rather than 128.
        if (startColor != endColor) {
            final float startAlpha = (startColor >> 24 & 0xFF) / 255.0f;
            final float startRed = srgbToLinear((startColor >> 16 & 0xFF) / 255.0f);
            final float startGreen = srgbToLinear((startColor >> 8 & 0xFF) / 255.0f);
            final float startBlue = srgbToLinear((startColor & 0xFF) / 255.0f);
            final float endRed = srgbToLinear((endColor >> 16 & 0xFF) / 255.0f);
            final float endGreen = srgbToLinear((endColor >> 8 & 0xFF) / 255.0f);
            final float endBlue = srgbToLinear((endColor & 0xFF) / 255.0f);
            final float alpha = (((endColor >> 24 & 0xFF) / 255.0f - startAlpha) * fraction + startAlpha);
            final float red = ((endRed - startRed) * fraction + startRed);
            final float green = ((endGreen - startGreen) * fraction + startGreen);
            final float blue = ((endBlue - startBlue) * fraction + startBlue);
            // fraction should stay within 0..1, because channels are shifted without clamping and
            // a value past 255 would reach the next byte.
            return Math.round(linearToSrgb(blue) * 255.0f) | (Math.round(linearToSrgb(red) * 255.0f) << 16 | Math.round(alpha * 255.0f) << 24 | Math.round(linearToSrgb(green) * 255.0f) << 8);
        }
        return startColor;
    }

    /**
     * Null or empty input gives null. Otherwise the array has the list's length and order, and an
     * entry stays null if resolution throws or the resolved path ends in ".mp4". The cache
     * directory path goes to ContentUriUtils as its third argument.
     */
    public static String[] resolveUriPaths(final Activity activity, final List<Uri> list) {
        if (list != null && list.size() != 0) {
            final String[] paths = new String[list.size()];
            for (int index = 0; index < list.size(); index++) {
                try {
                    ContentResolver contentResolver = activity.getContentResolver();
                    final Uri uri = list.get(index);
                    final String resolveFilePath = ContentUriUtils.resolveFilePath(contentResolver, uri, StorageDirs.INSTANCE.getCacheDir(DebugFlags.appContext).getPath());
                    if (!resolveFilePath.endsWith(".mp4")) {
                        paths[index] = resolveFilePath;
                    }
                }
                catch (final Exception ex) {
                    // entries that cannot be resolved stay null
                }
            }
            return paths;
        }
        return null;
    }

    /**
     * Boxes primitives, so a KClass for int gives Integer.class; other classes pass through. The
     * cast throws ClassCastException for a KClass that is not a ClassBasedDeclarationContainer.
     */
    public static final <T> Class<T> toJavaClass(final KClass<T> kClass) {
        final Class<?> javaClass = (Class<?>)((ClassBasedDeclarationContainer)kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return (Class<T>)javaClass;
        }
        switch (javaClass.getName()) {
            case "double":
                return (Class<T>)Double.class;
            case "int":
                return (Class<T>)Integer.class;
            case "byte":
                return (Class<T>)Byte.class;
            case "char":
                return (Class<T>)Character.class;
            case "long":
                return (Class<T>)Long.class;
            case "void":
                return (Class<T>)Void.class;
            case "boolean":
                return (Class<T>)Boolean.class;
            case "float":
                return (Class<T>)Float.class;
            case "short":
                return (Class<T>)Short.class;
            default:
                break;
        }
        return (Class<T>)javaClass;
    }

    /**
     * The first match wins. PUSH applies when pushDetailInvoker returns non-null, LAUNCHER for the
     * launcher category, APP when another package is the caller, URI for data with a non-empty
     * scheme, RESTORE for actions other than SEND and VIEW, and URI with the serialized intent
     * otherwise. A null intent gives UNKNOWN and calls neither provider.
     */
    public static final LaunchInfo getLaunchInfo(final Activity activity, final NullableProvider<? super Activity, String> pushDetailInvoker, final NullableProvider<? super Activity, String> pushIdInvoker) {
        final Intent intent = activity.getIntent();
        if (intent != null) {
            final String pushDetail = pushDetailInvoker.invoke(activity);
            if (pushDetail != null) {
                return new LaunchInfo("PUSH", pushDetail, pushIdInvoker.invoke(activity));
            }
            final Set<String> categories = intent.getCategories();
            if (categories != null && categories.contains("android.intent.category.LAUNCHER")) {
                final Uri data = intent.getData();
                String dataString = null;
                if (data != null) {
                    dataString = data.toString();
                }
                String uri;
                // Prefers the data URI; without it the whole intent is serialized by toUri(0).
                if ((uri = dataString) == null) {
                    uri = intent.toUri(0);
                }
                return new LaunchInfo("LAUNCHER", uri, null);
            }
            String callingPackage;
            if ((callingPackage = activity.getCallingPackage()) != null) {
                // calls from this app itself are not reported as "APP"
                if (Intrinsics.areEqual(activity.getPackageName(), callingPackage)) {
                    callingPackage = null;
                }
                if (callingPackage != null) {
                    return new LaunchInfo("APP", callingPackage, null);
                }
            }
            final Uri data = intent.getData();
            if (data != null) {
                final String scheme = data.getScheme();
                // Scheme-less data, such as a bare path, falls through to the action check.
                final Uri schemeUri = scheme != null && scheme.length() != 0 ? data : null;
                if (schemeUri != null) {
                    return new LaunchInfo("URI", schemeUri.toString(), null);
                }
            }
            if (!Intrinsics.areEqual("android.intent.action.SEND", intent.getAction()) && !Intrinsics.areEqual("android.intent.action.VIEW", intent.getAction())) {
                return new LaunchInfo("RESTORE", activity.getComponentName().flattenToString(), null);
            }
            final String intentUri = intent.toUri(0);
            return new LaunchInfo("URI", intentUri, null);
        }
        return new LaunchInfo("UNKNOWN", "Intent is null.", null);
    }

    /**
     * Patterns are fixed US English, not the device locale, so MEDIUM with SHORT gives "MMM d,
     * yyyy h:mm a". An unknown style throws IllegalArgumentException, with the date style checked
     * first.
     */
    public static DateFormat createDateFormat(final int dateStyle, final int timeStyle) {
        final StringBuilder sb = new StringBuilder();
        String datePattern;
        if (dateStyle == DateFormat.FULL) {
            datePattern = "EEEE, MMMM d, yyyy";
        }
        else if (dateStyle == DateFormat.LONG) {
            datePattern = "MMMM d, yyyy";
        }
        else if (dateStyle == DateFormat.MEDIUM) {
            datePattern = "MMM d, yyyy";
        }
        else {
            if (dateStyle != DateFormat.SHORT) {
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
            }
            datePattern = "M/d/yy";
        }
        sb.append(datePattern);
        sb.append(" ");
        String timePattern;
        if (timeStyle == DateFormat.FULL || timeStyle == DateFormat.LONG) {
            timePattern = "h:mm:ss a z";
        }
        else if (timeStyle == DateFormat.MEDIUM) {
            timePattern = "h:mm:ss a";
        }
        else {
            if (timeStyle != DateFormat.SHORT) {
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
            }
            timePattern = "h:mm a";
        }
        sb.append(timePattern);
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    public static boolean isNullOrEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Slope 3 through (8, 25), so 10 gives 31. Zero returns 0.0, where the formula would give 1.0.
     */
    public static double scaleLow(final double value) {
        return value != 0.0 ? 25.0 + (value - 8.0) * 3.0 : 0.0;
    }

    /**
     * Order-sensitive: (1, 2) gives 32 * 31 + 2 = 994, while (2, 1) gives 1024. Int overflow
     * wraps.
     */
    public static int hashCombine(final int first, final int second) {
        return (first + 31) * 31 + second;
    }

    /**
     * Slope 3.62 through (30, 194), so 40 gives 230.2. Zero returns 0.0 rather than 85.4.
     */
    public static double scaleHigh(final double value) {
        return value != 0.0 ? 194.0 + (value - 30.0) * 3.62 : 0.0;
    }
}
