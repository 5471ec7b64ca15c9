/*
 * Static helpers for an Android app: message formatting with '{}' placeholders, recursive file
 * collection and zipping, clearing InputMethodManager fields that hold views, choosing a decode
 * sample size for an encoded image, big-endian int and long byte conversion, and small set and
 * reflection helpers. formatSingle and formatPair wrap their arguments in an array for
 * formatMessage, which hands each substituted value to appendValue. zipFileOrDirectory gathers
 * files through collectFiles and passes them to zipFiles, which reports failures through
 * sneakyThrow. The only state touched across calls is the lazy initialization flag of
 * InputMethodFieldCache inside fixInputMethodLeak.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import aq.g_2;
import aq.s_2;

import app.util2.h_2;

import h4.d_2;
import h4.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util5.RomUtils;

import tq.o_2;

import com.velbeno.gifshow.util.InputMethodFieldCache;

public class AppUtils {
    /**
     * Performs single argument substitution for the 'messagePattern'
     * passed as parameter.
     * <p/>
     * For example,
     * <pre>
     * formatSingle("Hi {}.", "there");
     * </pre>
     * yields the message "Hi there.".
     * <p/>
     *
     * @param messagePattern The message pattern containing a placeholder.
     * @param arg            The argument to be substituted in place of the placeholder.
     * @return The formatted message and the unique argument
     */
    public static xp.b_2 formatSingle(String messagePattern, Object arg) {
        return formatMessage(messagePattern, new Object[]{arg});
    }

    /**
     * Collects the individual files in 'directory' and its subdirectories
     * into 'files'.
     */
    public static final void collectFiles(File directory, List<File> files) {
        // listFiles returns null for a path that is not a directory or cannot be listed, so such a
        // path is treated as empty and the method adds nothing.
        File[] children = directory.listFiles();
        if (children == null) {
            children = new File[0];
        }
        for (File file : children) {
            x.b_2.c(file, "file");
            // Directories are walked depth-first, and only regular files reach the list, in the
            // order listFiles returns them.
            if (file.isDirectory()) {
                collectFiles(file, files);
            } else if (file.isFile()) {
                files.add(file);
            }
        }
    }

    public static final void zipFileOrDirectory(File fileOrDirectory, File zipFile, int removeSkipIndex) {
        // A path that is neither a file nor a directory, for example one that does not exist,
        // falls through both branches and no archive is written.
        if (fileOrDirectory.isFile()) {
            ArrayList files = l.e_2.b(new File[]{fileOrDirectory});
            String absolutePath = zipFile.getAbsolutePath();
            x.b_2.c(absolutePath, "zipFile.absolutePath");
            zipFiles(files, absolutePath, removeSkipIndex);
        } else if (fileOrDirectory.isDirectory()) {
            ArrayList<File> files = new ArrayList<>();
            collectFiles(fileOrDirectory, files);
            String absolutePath = zipFile.getAbsolutePath();
            x.b_2.c(absolutePath, "zipFile.absolutePath");
            zipFiles(files, absolutePath, removeSkipIndex);
        }
    }

    /**
     * Zip the given 'files' into a zip archive at 'zipFilePath'.<p>
     * If 'removeSkipIndex' is -1, then add only the file name syntax to the zip archive.
     * <p>
     * If 'removeSkipIndex' is zero, then keep the original file path syntax in the zip archive.
     * <p>
     * If 'removeSkipIndex' is any other value, then remove the first 'removeSkipIndex'
     * characters of each file path and add the remaining part in the zip archive.
     */
    public static final void zipFiles(List<? extends File> files, String zipFilePath, int removeSkipIndex) {
        try {
            ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFilePath));
            Throwable zipError = null;
            try {
                Iterator<? extends File> it = files.iterator();
                while (it.hasNext()) {
                    File file = it.next();
                    String path = file.getAbsolutePath();
                    ZipEntry zipEntry;
                    // Example for the last branch: with path "/data/x/a.txt" and removeSkipIndex 8
                    // the entry is "a.txt", because "/data/x/" is 8 characters long.
                    if (removeSkipIndex == -1) {
                        x.b_2.c(path, "filePath");
                        // The entry name starts one past the index returned by o_2.v, so if that
                        // index is -1 the whole absolute path becomes the name.
                        String substring = path.substring(o_2.v(path, "/", 0, false, 6) + 1);
                        x.b_2.c(substring, "(this as java.lang.String).substring(startIndex)");
                        zipEntry = new ZipEntry(substring);
                    } else if (removeSkipIndex == 0) {
                        // With zero the absolute path, leading slash included, is stored as the
                        // entry name.
                        zipEntry = new ZipEntry(path);
                    } else {
                        x.b_2.c(path, "filePath");
                        // A removeSkipIndex longer than the path, or negative other than -1, makes
                        // substring throw StringIndexOutOfBoundsException, which leaves through
                        // sneakyThrow like any other failure.
                        String substring2 = path.substring(removeSkipIndex);
                        x.b_2.c(substring2, "(this as java.lang.String).substring(startIndex)");
                        zipEntry = new ZipEntry(substring2);
                    }
                    // Each entry must be opened before its bytes are copied, since ZipOutputStream
                    // writes data into the current entry.
                    zipOut.putNextEntry(zipEntry);
                    FileInputStream fileIn = new FileInputStream(file);
                    Throwable copyError = null;
                    try {
                        o9.o_2.e(fileIn, zipOut, 8192);
                    } catch (Throwable th) {
                        // The throwable is recorded before rethrowing so the finally block can
                        // hand it to g_2.a together with the input stream.
                        copyError = th;
                        throw th;
                    } finally {
                        g_2.a(fileIn, copyError);
                    }
                }
            } catch (Throwable th2) {
                zipError = th2;
                throw th2;
            } finally {
                g_2.a(zipOut, zipError);
            }
        } catch (Throwable thrown) {
            // The throw keyword here only satisfies the compiler; sneakyThrow itself throws the
            // original throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the throwable passes through
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Clears the InputMethodManager fields that still reference a view of
     * 'destContext', so that the manager no longer retains the focused view.
     *
     * @param destContext should be the context you are exiting from
     */
    public static void fixInputMethodLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService("input_method");
        if (imm == null) {
            return;
        }
        String[] arr;
        // The list of InputMethodManager field names depends on the ROM, since the extra fields
        // looked up differ between EMUI, LGE and other builds.
        if (RomUtils.isEmui()) {
            arr = new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
        } else if (RomUtils.isRomType("LGE")) {
            arr = new String[]{"mLastFocusView", "mCurRootView", "mServedView", "mNextServedView"};
        } else {
            arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        }
        for (String param : arr) {
            try {
                // A field missing on this platform throws NoSuchFieldException, which the empty
                // catch swallows, so the loop moves on to the next name.
                Field f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && (obj_get instanceof View)) {
                    View v_get = (View) obj_get;
                    Context ctx = v_get.getContext();
                    // InputMethodFieldCache is set up lazily, the first time a field holds a View,
                    // and the flag stops init from running again on later calls.
                    if (!InputMethodFieldCache.initialized) {
                        InputMethodFieldCache.init();
                        InputMethodFieldCache.initialized = true;
                    }
                    // Resolve a non-activity context to the context of the window it wraps.
                    if (!(ctx instanceof Activity)) {
                        // A context whose class is windowContextClass is mapped to the context of
                        // the Window read through windowField; any other non-activity context
                        // becomes null and so cannot match destContext.
                        if (InputMethodFieldCache.windowContextClass.isAssignableFrom(ctx.getClass())) {
                            Field windowField = InputMethodFieldCache.windowField;
                            try {
                                ctx = ((Window) windowField.get(ctx)).getContext();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ctx = null;
                            }
                        } else {
                            ctx = null;
                        }
                    }
                    // The comparison is by reference, and the first field holding a view of
                    // another context ends the whole method, so names later in the list are not
                    // examined.
                    if (ctx != destContext) {
                        return;
                    }
                    // Only fields whose view belongs to the context being exited are set to null.
                    f.set(imm, null);
                }
            } catch (Throwable th) {
            }
        }
    }

    public static void appendValue(StringBuffer sbuf, Object o, Map<Object[], Void> seenMap) {
        // Null values, also inside arrays, are written as the text "null".
        if (o == null) {
            sbuf.append("null");
            return;
        }
        if (!o.getClass().isArray()) {
            try {
                sbuf.append(o.toString());
            } catch (Throwable e) {
                // A toString that throws does not abort formatting: the failure goes to standard
                // error and a placeholder text is appended instead.
                System.err.println(new StringBuilder("SLF4J: Failed toString() invocation on an object of type [").append(o.getClass().getName()).append(']').toString());
                e.printStackTrace();
                sbuf.append("[FAILED toString()]");
            }
            return;
        }
        // Each primitive array type needs its own branch because a boolean[] or int[] cannot be
        // cast to Object[]; each prints as "[1, 2, 3]" and an empty array as "[]".
        if (o instanceof boolean[]) {
            boolean[] values = (boolean[]) o;
            sbuf.append('[');
            int len = values.length;
            for (int i = 0; i < len; i++) {
                sbuf.append(values[i]);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }
            sbuf.append(']');
        } else if (o instanceof byte[]) {
            byte[] values = (byte[]) o;
            sbuf.append('[');
            int len = values.length;
            for (int i = 0; i < len; i++) {
                sbuf.append(values[i]);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }
            sbuf.append(']');
        } else if (o instanceof char[]) {
            char[] values = (char[]) o;
            sbuf.append('[');
            int len = values.length;
            for (int i = 0; i < len; i++) {
                sbuf.append(values[i]);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }
            sbuf.append(']');
        } else if (o instanceof short[]) {
            short[] values = (short[]) o;
            sbuf.append('[');
            int len = values.length;
            for (int i = 0; i < len; i++) {
                sbuf.append(values[i]);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }
            sbuf.append(']');
        } else if (o instanceof int[]) {
            int[] values = (int[]) o;
            sbuf.append('[');
            int len = values.length;
            for (int i = 0; i < len; i++) {
                sbuf.append(values[i]);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }
            sbuf.append(']');
        } else if (o instanceof long[]) {
            long[] values = (long[]) o;
            sbuf.append('[');
            int len = values.length;
            for (int i = 0; i < len; i++) {
                sbuf.append(values[i]);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }
            sbuf.append(']');
        } else if (o instanceof float[]) {
            float[] values = (float[]) o;
            sbuf.append('[');
            int len = values.length;
            for (int i = 0; i < len; i++) {
                sbuf.append(values[i]);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }
            sbuf.append(']');
        } else if (o instanceof double[]) {
            double[] values = (double[]) o;
            sbuf.append('[');
            int len = values.length;
            for (int i = 0; i < len; i++) {
                sbuf.append(values[i]);
                if (i != len - 1) {
                    sbuf.append(", ");
                }
            }
            sbuf.append(']');
        } else {
            Object[] values = (Object[]) o;
            sbuf.append('[');
            // An array already being appended is cut short to avoid endless recursion.
            if (!seenMap.containsKey(values)) {
                seenMap.put(values, null);
                int len = values.length;
                for (int i = 0; i < len; i++) {
                    appendValue(sbuf, values[i], seenMap);
                    if (i != len - 1) {
                        sbuf.append(", ");
                    }
                }
                // Removing the array after its elements are written lets the same array appear
                // twice side by side, as in {b, b}, and print in full both times.
                seenMap.remove(values);
            } else {
                sbuf.append("...");
            }
            sbuf.append(']');
        }
    }

    /**
     * Example: setOf("a", "b", "a") yields a set of "a" and "b" in that order, since LinkedHashSet
     * keeps first insertion order and drops the duplicate.
     */
    public static final <T> Set<T> setOf(T... elements) {
        Set set;
        if (elements.length > 0) {
            int length = elements.length;
            if (length != 0) {
                if (length != 1) {
                    set = new LinkedHashSet<>(h_2.p(elements.length));
                    for (int i = 0; i < elements.length; i++) {
                        set.add(elements[i]);
                    }
                } else {
                    // A single element gives the immutable set from Collections.singleton, while
                    // two or more give a mutable LinkedHashSet, so callers cannot count on being
                    // able to modify the result.
                    set = singletonSet(elements[0]);
                }
            } else {
                set = s_2.INSTANCE;
            }
        } else {
            set = s_2.INSTANCE;
        }
        return set;
    }

    /**
     * Substitutes the arguments for the '{}' placeholders of 'str'. A placeholder
     * preceded by one backslash stays literal, one preceded by two backslashes
     * yields a single backslash followed by the argument.
     */
    public static xp.b_2 formatMessage(String str, Object[] argArray) {
        Throwable throwable = null;
        if (argArray != null) {
            if (argArray.length != 0) {
                // A trailing Throwable argument is kept apart so it can be returned alongside the
                // message as well as being substituted.
                Object lastArgument = argArray[argArray.length - 1];
                if (lastArgument instanceof Throwable) {
                    throwable = (Throwable) lastArgument;
                }
            }
        }
        // A null pattern is returned as null with the arguments and the throwable untouched.
        if (str == null) {
            return new xp.b_2(null, argArray, throwable);
        }
        if (argArray == null) {
            return new xp.b_2(str, null, null);
        }
        StringBuffer sbuf = new StringBuffer(str.length() + 50);
        int j2 = 0;
        int i2 = 0;
        while (j2 < argArray.length) {
            int p2 = str.indexOf("{}", i2);
            if (p2 == -1) {
                // When i2 is still zero no placeholder has been used, so the original pattern is
                // returned as it is.
                if (i2 == 0) {
                    return new xp.b_2(str, argArray, throwable);
                }
                // More arguments than placeholders: the rest of the pattern is copied and the
                // result keeps the throwable. Example: "hi {}" with 1 and an exception yields "hi
                // 1" plus that exception.
                sbuf.append(str.substring(i2, str.length()));
                return new xp.b_2(sbuf.toString(), argArray, throwable);
            } else if (p2 == 0 || str.charAt(p2 - 1) != '\\') {
                sbuf.append(str.substring(i2, p2));
                appendValue(sbuf, argArray[j2], new HashMap<>());
                i2 = p2 + 2;
            } else if (p2 >= 2 && str.charAt(p2 - 2) == '\\') {
                // The substring stops before the second backslash, so two backslashes before '{}'
                // leave one backslash ahead of the argument.
                sbuf.append(str.substring(i2, p2 - 1));
                appendValue(sbuf, argArray[j2], new HashMap<>());
                i2 = p2 + 2;
            } else {
                // A single backslash marks a literal brace: the backslash is dropped, '{' is
                // written, and j2 is decremented so the same argument waits for the next
                // placeholder. Example: the pattern x \{} y {} with 5 gives "x {} y 5".
                j2--;
                sbuf.append(str.substring(i2, p2 - 1));
                sbuf.append('{');
                // Moving only one character past '{' leaves the '}' to be copied with the next
                // chunk of text.
                i2 = p2 + 1;
            }
            j2++;
        }
        // The loop ends here only after each argument has filled a placeholder, and any text after
        // the last one is copied unchanged.
        sbuf.append(str.substring(i2, str.length()));
        if (j2 < argArray.length - 1) {
            return new xp.b_2(sbuf.toString(), argArray, throwable);
        }
        return new xp.b_2(sbuf.toString(), argArray, null);
    }

    public static xp.b_2 formatPair(String str, Object a, Object b) {
        return formatMessage(str, new Object[]{a, b});
    }

    public static Class<?> classForName(String className) {
        try {
            // Class.forName also initializes the class; only ClassNotFoundException becomes null,
            // while linkage and initializer errors propagate.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Determines the sample size for decoding 'encodedImage' so that it matches
     * 'resizeOptions' and does not exceed the maximum bitmap size.
     */
    public static int calculateInSampleSize(e_2 rotationOptions, d_2 resizeOptions, m4.e_2 encodedImage, int maxBitmapSize) {
        int sampleSize = 1;
        if (!m4.e_2.E(encodedImage)) {
            return 1;
        }
        l.e_2.c(m4.e_2.E(encodedImage));
        // divisor is the first candidate tried by the search in the non-JPEG branch.
        int divisor = 2;
        float ratio;
        // Without usable resize options, or with a zero image dimension, ratio stays 1.0, which is
        // above two thirds, so only the maximum-size loop below can raise the sample size from 1.
        if (resizeOptions != null && resizeOptions.b > 0 && resizeOptions.a > 0) {
            encodedImage.Z();
            if (encodedImage.h != 0) {
                encodedImage.Z();
                if (encodedImage.i != 0) {
                    int rotationAngle;
                    if (!rotationOptions.c()) {
                        rotationAngle = 0;
                    } else {
                        encodedImage.Z();
                        rotationAngle = encodedImage.f;
                        l.e_2.c(rotationAngle == 0 || rotationAngle == 90 || rotationAngle == 180 || rotationAngle == 270);
                    }
                    // For a 90 or 270 degree rotation the two image dimensions are swapped, so the
                    // ratios are computed against the dimensions the image will have once rotated.
                    boolean swapDimensions = rotationAngle == 90 || rotationAngle == 270;
                    int imageWidth;
                    if (swapDimensions) {
                        encodedImage.Z();
                        imageWidth = encodedImage.i;
                    } else {
                        encodedImage.Z();
                        imageWidth = encodedImage.h;
                    }
                    int imageHeight;
                    if (swapDimensions) {
                        encodedImage.Z();
                        imageHeight = encodedImage.h;
                    } else {
                        encodedImage.Z();
                        imageHeight = encodedImage.i;
                    }
                    float widthRatio = (float) resizeOptions.a / imageWidth;
                    float heightRatio = (float) resizeOptions.b / imageHeight;
                    // Taking the larger of the two ratios keeps both decoded dimensions at or
                    // above the requested ones.
                    ratio = Math.max(widthRatio, heightRatio);
                    s2.a_2.l("DownsampleUtil", "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f",
                            resizeOptions.a, resizeOptions.b, imageWidth, imageHeight, widthRatio, heightRatio, ratio);
                } else {
                    ratio = 1.0F;
                }
            } else {
                ratio = 1.0F;
            }
        } else {
            ratio = 1.0F;
        }

        encodedImage.Z();
        if (encodedImage.e == y3.a_2.a) {
            // JPEG images are only downsampled by powers of two.
            if (!(ratio > 0.6666667F)) {
                // Example: ratio 0.3 tries 4, where 0.25 plus a third of 0.25 is 0.333, still
                // above 0.3, so the size becomes 4; the next step tries 8, where 0.167 is at most
                // 0.3, so 4 is returned. With ratio 0.5 the first test already passes and 2 is
                // kept.
                sampleSize = 2;
                while (true) {
                    int nextSampleSize = sampleSize * 2;
                    double interval = 1.0 / nextSampleSize;
                    if (interval * 0.3333333432674408 + interval <= ratio) {
                        break;
                    }
                    sampleSize = nextSampleSize;
                }
            }
        } else if (!(ratio > 0.6666667F)) {
            while (true) {
                double candidate = divisor;
                // The loop stops at the first divisor whose value reaches ratio and returns one
                // less. Example: ratio 0.4 gives 0.667 for divisor 2, then 0.389 for divisor 3,
                // which is at most 0.4, so the result is 2.
                if (1.0 / (Math.pow(candidate, 2.0) - candidate) * 0.3333333432674408 + 1.0 / candidate <= ratio) {
                    sampleSize = divisor - 1;
                    break;
                }
                divisor++;
            }
        }

        encodedImage.Z();
        int imageHeight = encodedImage.i;
        encodedImage.Z();
        int maxDimension = Math.max(imageHeight, encodedImage.h);
        // The limit comes from resizeOptions when it is given, otherwise from maxBitmapSize; the
        // ratio-based result is then raised until the longer side fits.
        float maxSize = resizeOptions != null ? resizeOptions.c : maxBitmapSize;
        // Example: a longer side of 4000 with a limit of 2048 moves a sample size of 1 to 2 in
        // either branch, since 4000 / 2 = 2000 fits. The division is integer division and a zero
        // dimension skips the loop.
        while (maxDimension / sampleSize > maxSize) {
            encodedImage.Z();
            if (encodedImage.e == y3.a_2.a) {
                sampleSize *= 2;
            } else {
                sampleSize++;
            }
        }
        return sampleSize;
    }

    /**
     * Read a big endian integer from a byte array.
     */
    public static int readInt(byte[] src, int offset) {
        // The 0xFF masks stop sign extension; without them byte 0xFF would become -1 and set all
        // upper bits. Example: bytes 01 02 03 04 give 0x01020304. The array needs four bytes from
        // offset.
        return ((src[offset] & 0xFF) << 24) |
                ((src[offset + 1] & 0xFF) << 16) |
                ((src[offset + 2] & 0xFF) << 8) |
                (src[offset + 3] & 0xFF);
    }

    /**
     * Write an int value into a byte array in big-endian order.
     */
    public static void writeInt(byte[] dst, int offset, int val) {
        // The unsigned shift and the byte cast keep only the wanted eight bits, so 0x01020304 is
        // written as 01 02 03 04 from offset onward.
        dst[offset] = (byte) (val >>> 24);
        dst[offset + 1] = (byte) (val >>> 16);
        dst[offset + 2] = (byte) (val >>> 8);
        dst[offset + 3] = (byte) val;
    }

    /**
     * Read a 64-bit big-endian long from a byte buffer.
     */
    public static long readLong(byte[] src, int off) {
        // Each byte is widened to long and masked before shifting, and & binds tighter than |, so
        // the last line also contributes only its low eight bits. Eight bytes from off are needed.
        return (((long) src[off]) & 0xffL) << 56 |
                (((long) src[off + 1]) & 0xffL) << 48 |
                (((long) src[off + 2]) & 0xffL) << 40 |
                (((long) src[off + 3]) & 0xffL) << 32 |
                (((long) src[off + 4]) & 0xffL) << 24 |
                (((long) src[off + 5]) & 0xffL) << 16 |
                (((long) src[off + 6]) & 0xffL) << 8 |
                (((long) src[off + 7])) & 0xffL;
    }

    public static final <T> Set<T> singletonSet(T element) {
        // The returned set is immutable, so adding to it throws UnsupportedOperationException.
        Set<T> singleton = Collections.singleton(element);
        x.b_2.e(singleton, "java.util.Collections.singleton(element)");
        return singleton;
    }

    public static <T> T getStaticFieldValue(Class<?> clazz, String name) {
        Field field = null;
        if (clazz != null) {
            try {
                // getDeclaredField looks only at fields declared by clazz itself, not inherited
                // ones, and a missing field or null class yields null.
                field = clazz.getDeclaredField(name);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
        }
        if (field != null) {
            try {
                // The cast to T is unchecked, so a wrong type surfaces as ClassCastException where
                // the caller assigns the result.
                return (T) field.get(null);
            } catch (IllegalAccessException e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
