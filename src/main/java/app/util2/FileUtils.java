/*
 * Static helpers for log text, JSON, file metadata, image size checks, error reporting and
 * LiveData updates. fromJson, parseGeneric and toJson all delegate to the static jsonCodec, which
 * must be assigned before any of them runs. collectFileMetas builds a metadata map with a CRC32,
 * and collectFileMetasOrNew can start that map fresh. isImageSizeValid reduces an encoded image to
 * width and height for isSizeSufficient, which scales both through scaleDimension. toUri sends its
 * failures through reportException.
 */
package app.util2;

import app.util5.DebugFlags;

import app.album.AlbumDependencies;
import app.album.CrashReporter2;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.ui.activity.AppContextHolder;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import com.velbeno.utility.DeviceUtils;

import com.facebook.imagepipeline.image.EncodedImage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.IllegalFormatException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.PatternSyntaxException;
import java.util.zip.CRC32;

import json.codec.JsonCodec;

import app.thread.Logger;

import kotlin.jvm.internal.Ref;

import com.facebook.imagepipeline.common.ResizeOptions;

import kotlin.Unit;

public class FileUtils
{
    public static JsonCodec jsonCodec;

    // Replaces "{}" placeholders with "%s" before formatting.
    public static <T> String formatMessage(final String format, final T[] args) {
        // Example: "id={} n={}" with [7, "a"] gives "id=7 n=a". Too few arguments or an invalid %
        // sequence makes String.format throw, and the caller then gets "log message error : " plus
        // the exception message.
        try {
            return String.format(Locale.ENGLISH, format.replaceAll("\\{\\}", "%s"), args);
        }
        catch (PatternSyntaxException | IllegalFormatException ex) {
            final StringBuilder builder = new StringBuilder("log message error : ");
            builder.append(ex.getMessage());
            return builder.toString();
        }
    }

    public static <D> D fromJson(final String json, final Type type) {
        return FileUtils.jsonCodec.parseJsonAs(json, type);
    }

    public static final float dpToPx(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Mutates and returns the given map; a missing file leaves it untouched. Eight no-argument
     * File methods are called by reflection and stored under their own names, and a failing call
     * only prints its stack trace. A regular file then gets "crc32" over its contents, or -1 when
     * reading fails. Anything else, such as a directory, gets the CRC32 of its UTF-8 absolute
     * path.
     */
    public static final Map<String, Object> collectFileMetas(final File file, final Map<String, Object> fileMetas) {
        if (!file.exists()) {
            return fileMetas;
        }
        final String[] array = { "getName", "exists", "isDirectory", "length", "lastModified", "canRead", "canWrite", "canExecute" };
        for (int i = 0; i < 8; ++i) {
            final String methodName = array[i];
            try {
                fileMetas.put(methodName, File.class.getDeclaredMethod(methodName).invoke(file));
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        if (file.isFile()) {
            long value;
            try {
                final FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    final BufferedInputStream bufferedStream = new BufferedInputStream(fileInputStream);
                    try {
                        final CRC32 crc32 = new CRC32();
                        // Reads in 4096-byte chunks, so memory use does not grow with file size.
                        final byte[] buffer = new byte[4096];
                        final Ref.IntRef bytesRead = new Ref.IntRef();
                        while (true) {
                            final int read = bufferedStream.read(buffer);
                            bytesRead.element = read;
                            if (read == -1) {
                                break;
                            }
                            crc32.update(buffer, 0, read);
                        }
                        value = crc32.getValue();
                    }
                    catch (final Throwable t) {
                        // closeFinally closes the stream and keeps the original throwable primary,
                        // as Kotlin's use does. The outermost catch turns any failure into -1.
                        CloseableKt.closeFinally(bufferedStream, t);
                        throw t;
                    }
                    CloseableKt.closeFinally(bufferedStream, null);
                }
                catch (final Throwable t) {
                    CloseableKt.closeFinally(fileInputStream, t);
                    throw t;
                }
                CloseableKt.closeFinally(fileInputStream, null);
            }
            catch (final Throwable t) {
                t.printStackTrace();
                value = -1L;
            }
            fileMetas.put("crc32", value);
        }
        else {
            final CRC32 crc32 = new CRC32();
            final String absolutePath = file.getAbsolutePath();
            final byte[] bytes = absolutePath.getBytes(Charsets.UTF_8);
            crc32.update(bytes);
            fileMetas.put("crc32", crc32.getValue());
        }
        return fileMetas;
    }

    /**
     * Bit 0 of mask replaces the passed map with a new LinkedHashMap, which keeps keys in
     * insertion order. With the bit clear, the caller's map is filled and returned, so mask 1
     * ignores map entirely.
     */
    public static Map collectFileMetasOrNew(final File file, Map map, final int mask) {
        if ((mask & 0x1) != 0x0) {
            map = new LinkedHashMap<String, Object>();
        }
        collectFileMetas(file, (Map<String, Object>)map);
        return map;
    }

    public static <T> T parseGeneric(final String json) {
        return FileUtils.jsonCodec.parseJson(json);
    }

    /** Whether the file lies in the app's private data directory. */
    public static boolean isInternalFile(final File file) {
        // Plain string prefix test on absolute paths. DebugFlags.appContext must be set, and a
        // null file gives false.
        final String dataDir = DebugFlags.appContext.getApplicationInfo().dataDir;
        return file != null && dataDir != null && file.getAbsolutePath().startsWith(dataDir);
    }

    /**
     * A NullPointerException from Uri.fromFile is routed through reportException, so the caller
     * sees it in builds where that rethrows; otherwise null is returned.
     */
    public static Uri toUri(final File file) {
        try {
            return Uri.fromFile(file);
        }
        catch (NullPointerException ex) {
            reportException(ex);
            return null;
        }
    }

    public static void reportException(final RuntimeException ex) {
        // When DeviceUtils.isHuiduBuild() is true, the exception propagates to the caller.
        // Otherwise it goes to the configured crash handler together with the application. Both
        // AppContextHolder fields must be initialized, or an UninitializedPropertyAccessException
        // is thrown.
        if (DeviceUtils.isHuiduBuild()) {
            throw ex;
        }
        final AlbumDependencies configuration = AppContextHolder.configuration;
        if (configuration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
            throw null;
        }
        final CrashReporter2 crashHandler = configuration.getCrashHandler();
        final Application application = AppContextHolder.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            throw null;
        }
        crashHandler.reportCrash(ex, application);
    }

    public static void throwUnknownLibrary(final String name) {
        throw new IllegalArgumentException("Unknown library: " + name);
    }

    /**
     * Both dimensions are scaled by 4/3 before comparison, and without resize options the bar is
     * 2048 for each. Example: 1536 scales to 2048 and passes, while 1535 scales to 2046 and fails.
     */
    public static boolean isSizeSufficient(final int width, final int height, final ResizeOptions imageResizeOptions) {
        if (imageResizeOptions == null) {
            if (scaleDimension(width) >= 2048.0f && scaleDimension(height) >= 2048) {
                return true;
            }
        }
        else if (scaleDimension(width) >= imageResizeOptions.width && scaleDimension(height) >= imageResizeOptions.height) {
            return true;
        }
        return false;
    }

    public static boolean isImageSizeValid(final EncodedImage encodedImage, final ResizeOptions imageResizeOptions) {
        if (encodedImage == null) {
            return false;
        }
        // parseMetaData is called before every getter read.
        encodedImage.parseMetaData();
        final int rotationAngle = encodedImage.getRotationAngle();
        if (rotationAngle != 90 && rotationAngle != 270) {
            encodedImage.parseMetaData();
            final int width = encodedImage.getWidth();
            encodedImage.parseMetaData();
            return isSizeSufficient(width, encodedImage.getHeight(), imageResizeOptions);
        }
        // rotated images swap width and height
        encodedImage.parseMetaData();
        final int height = encodedImage.getHeight();
        encodedImage.parseMetaData();
        return isSizeSufficient(height, encodedImage.getWidth(), imageResizeOptions);
    }

    /**
     * Returns the same file whether or not creation succeeded. A false mkdirs result is not
     * checked, and only thrown errors are logged under the CrashMonitor tag.
     */
    public static final File ensureDirectory(final File file) {
        Throwable exceptionOrNull = null;
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        catch (final Throwable t) {
            exceptionOrNull = t;
        }
        if (exceptionOrNull != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("make dir fail ");
            sb.append(exceptionOrNull);
            Logger.error("CrashMonitor", sb.toString());
        }
        return file;
    }

    public static String toJson(final Object value) {
        return FileUtils.jsonCodec.toJson(value);
    }

    /**
     * On the main thread, setValue updates observers immediately. Elsewhere, postValue hands the
     * value to the main thread, where only the last of several quick posts is delivered. A null
     * liveData is ignored.
     */
    public static final <T> void postValue(final MutableLiveData<T> liveData, final T value) {
        if (liveData != null) {
            if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                liveData.setValue(value);
            }
            else {
                liveData.postValue(value);
            }
        }
    }

    /**
     * Multiplies by about 4/3 and truncates toward zero, so 100 gives 133.
     */
    public static int scaleDimension(final int size) {
        return (int)(size * 1.3333334f);
    }
}
