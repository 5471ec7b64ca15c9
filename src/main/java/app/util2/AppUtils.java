/*
 * Static helpers that mostly stand alone: reading a Reader whole or line by line, Kotlin Result
 * and continuation helpers, resource lookups through DebugFlags.appContext, cursor and storage
 * checks, gzip compression, random long selection, and a routine that picks one of six modes,
 * numbered 0 to 5, for a run of text by comparing per-character costs. computeLineBreak is the one
 * chain: it classifies characters with isDigit, isLatin1, isSafeChar and isBreakChar and feeds its
 * running costs into computeWrapCost. forEachLine builds on lineSequence. readAllText and
 * throwIfFailed rethrow through sneakyThrow, so checked exceptions pass out unwrapped.
 */
package app.util2;


import talvenix.chrome.net.StringUtils;

import android.app.Application;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;

import com.kuaishou.android.vader.Channel;
import com.kwai.moved.utility.files.KsAlbumFileManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import app.album.AlbumDependencies;
import app.album.ResultLoader;
import app.config.Config;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.io.ReaderLineSequence;
import kotlin.random.Random;
import app.range.LongRange;
import app.seq.OnceSequence;
import app.seq.Sequence;
import app.state.GlobalState;
import app.util5.DebugFlags;

import kotlin.io.CloseableKt;

import app.callback.NullableProvider;

import app.env.AppEnv;

import kotlin.text.StringsKt;


import app.ui.activity.AppContextHolder;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public class AppUtils {
    /**
     * Reads in 8192-char chunks until read returns a negative count and appends each chunk to a
     * StringWriter. The reader is not closed here, so the caller still owns it.
     */
    public static final String readAllText(Reader reader) {
        try {
            StringWriter buffer = new StringWriter();
            char[] tmp = new char[8192];
            int read = reader.read(tmp);
            while (read >= 0) {
                buffer.write(tmp, 0, read);
                read = reader.read(tmp);
            }
            String string = buffer.toString();
            Intrinsics.checkExpressionValueIsNotNull(string, "buffer.toString()");
            return string;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Expects a boxed Kotlin Result value. A Failure rethrows its stored exception as is; any
     * other object, including null, counts as success and is ignored.
     */
    public static final void throwIfFailed(Object result) {
        if (result instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) result).exception);
        }
    }

    /**
     * Compares the int with each Channel constant's getValue in the order NORMAL, HIGH_FREQ,
     * REAL_TIME. A value that matches none throws.
     */
    public static Channel channelFromValue(int statusValue) {
        if (statusValue == Channel.NORMAL.getValue()) {
            return Channel.NORMAL;
        }
        if (statusValue == Channel.HIGH_FREQ.getValue()) {
            return Channel.HIGH_FREQ;
        }
        if (statusValue == Channel.REAL_TIME.getValue()) {
            return Channel.REAL_TIME;
        }
        throw new IllegalArgumentException("Unknown channel status: " + statusValue);
    }

    /**
     * Android 13 (API 33) and later ask for the media-images permission, and older versions ask
     * for external-storage write. isExternalStorageAvailable checks whichever one applies.
     */
    public static final String storagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
    }

    /**
     * Both bounds must be non-null. The message shows a half-open range, so start 5 and end 5 give
     * "Random range is empty: [5, 5).".
     */
    public static final String emptyRangeMessage(Object start, Object end) {
        Intrinsics.checkParameterIsNotNull(start, "from");
        Intrinsics.checkParameterIsNotNull(end, "until");
        return "Random range is empty: [" + start + ", " + end + ").";
    }

    /**
     * Skips a null or already closed cursor. An exception from close itself still propagates.
     */
    public static final void closeQuietly(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Wraps the exception in a Kotlin Result failure, which throwIfFailed recognizes and rethrows.
     */
    public static final Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * Gives the index of the highest set bit. For 8 there are 28 leading zeros, so 31 - 28 = 3,
     * and 10 also gives 3. Zero gives -1, and any negative value gives 31.
     */
    public static final int floorLog2(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    // Rounds each cost up, marks the entries that share the minimum and returns that minimum.
    public static int computeWrapCost(float[] costs, int[] widths, int min, byte[] usedChars) {
        // Flags are cleared on entry and again whenever a smaller width appears, so at the end
        // only entries equal to the final minimum are marked. All three arrays need at least six
        // entries.
        Arrays.fill(usedChars, (byte)0);
        int i = 0;
        while (i < 6) {
            widths[i] = (int)Math.ceil(costs[i]);
            int width = widths[i];
            // Example: costs 2.0, 3.67, 3.67, 3.67, 4.0 and 5.25 round to 2, 4, 4, 4, 4 and 6.
            // Entry 0 lowers min to 2 and is the only entry flagged, so the method returns 2. A
            // starting min below every width leaves all flags zero.
            if (min > width) {
                Arrays.fill(usedChars, (byte)0);
                min = width;
            }
            if (min == width) {
                usedChars[i]++;
            }
            ++i;
        }
        return min;
    }

    /**
     * The input must be a BufferedReader, or the cast throws ClassCastException. Lines reach
     * action in order, and the reader is closed whether the loop ends normally or fails.
     */
    public static final void forEachLine(Reader input, NullableProvider<? super String, Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        BufferedReader reader = (BufferedReader) input;
        Throwable throwable = null;
        try {
            Iterator<String> iterator = AppUtils.lineSequence(reader).iterator();
            while (iterator.hasNext()) {
                String element = iterator.next();
                action.invoke(element);
            }
        }
        catch (Throwable it) {
            // Recording the throwable lets closeFinally attach any close failure to it instead of
            // replacing it.
            throwable = it;
            throw it;
        }
        finally {
            CloseableKt.closeFinally(reader, throwable);
        }
    }

    /**
     * Resolves the color with no theme through DebugFlags.appContext, which must already be set
     * for this and the other resource helpers.
     */
    public static int getColor2(int colorResId) {
        return DebugFlags.appContext.getResources().getColor(colorResId);
    }

    /**
     * Returns the pixel size of a dimension resource.
     */
    public static int getDimensionPixelSize2(int resId) {
        return DebugFlags.appContext.getResources().getDimensionPixelSize(resId);
    }

    /**
     * A file that FileUtils reports as internal comes back unchanged. Any other file maps to a jpg
     * in the album manager's files directory. Its name joins the original name, the output size
     * and the absolute path's hash code: for "a.png" at 100 by 200 it is "a.png-100-200", then the
     * hash, then ".jpg". The file is only named here, not created.
     */
    public static final File getAlbumFile(File file, int outputWidth, int outputHeight) {
        if (FileUtils.isInternalFile(file)) {
            return file;
        }
        KsAlbumFileManager instance = KsAlbumFileManager.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "KsAlbumFileManager.getInstance()");
        File internalDir = instance.getFilesDir();
        return new File(internalDir, file.getName() + "-" + outputWidth + "-" + outputHeight + file.getAbsolutePath().hashCode() + ".jpg");
    }

    /**
     * Under GlobalState.lock the flag always ends up true, whether or not Config's delegate is
     * present. The delegate check runs only while the flag is still false. The method always
     * returns null.
     */
    public static Void ensureInitialized() {
        synchronized (GlobalState.lock) {
            if (!GlobalState.enabled) {
                try {
                    Objects.requireNonNull(Config.Holder.INSTANCE.delegate);
                    boolean enabled = GlobalState.enabled;
                }
                catch (Exception exception) {
                    // a missing delegate still counts as initialized
                }
            }
            GlobalState.enabled = true;
        }
        boolean enabled = GlobalState.enabled;
        return null;
    }

    /**
     * For each index i, a placeholder is built from "${", i and "}", and every occurrence of it in
     * the resource string becomes String.valueOf(args[i]); a null argument becomes "null". With no
     * arguments, the resource text is returned as is.
     */
    public static String getFormattedString(int resId, Object... args) {
        String text = DebugFlags.appContext.getString(resId);
        if (args.length > 0) {
            int i = 0;
            while (i < args.length) {
                text = text.replace(StringUtils.concat("${", i, "}"), String.valueOf(args[i]));
                ++i;
            }
        }
        return text;
    }

    public static CharSequence getTextSafe(int resId) {
        try {
            return DebugFlags.appContext.getResources().getString(resId);
        }
        catch (Exception e) {
            return DebugFlags.appContext.getResources().getString(resId);
        }
    }

    /**
     * Returns null for null input or when compression fails. Otherwise it returns the complete
     * gzip stream, whose trailer is written by the close before toByteArray. The input length only
     * sizes the buffer at the start.
     */
    public static byte[] gzipCompress(byte[] bytes) {
        byte[] compressed = null;
        if (bytes != null) {
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length)) {
                try (GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                    gzipStream.write(bytes);
                    gzipStream.flush();
                    gzipStream.close();
                    outputStream.flush();
                    outputStream.close();
                    compressed = outputStream.toByteArray();
                }
            }
            catch (Exception exception) {
                // keeps whatever was produced before the failure
            }
        }
        return compressed;
    }

    /**
     * Pads the hex code with zeros to four digits, so '\n' gives "a" and then "000a". A char never
     * exceeds 0xffff, so the substring length stays between 0 and 3.
     */
    public static void throwIllegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        String paddedHex = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + paddedHex + ")");
    }

    /**
     * Only a ContinuationImpl can be intercepted, and its interceptor's continuation replaces
     * source when that is non-null. Any other continuation comes back unchanged, through an
     * unchecked cast.
     */
    public static final <T> Continuation<T> getIntercepted(Continuation<? super T> source) {
        Intrinsics.checkParameterIsNotNull(source, "$this$intercepted");
        ContinuationImpl continuation = source instanceof ContinuationImpl ? (ContinuationImpl) source : null;
        if (continuation != null) {
            Continuation<Object> intercepted = continuation.intercepted();
            if (intercepted != null) {
                source = intercepted;
            }
        }
        return (Continuation<T>) source;
    }

    /**
     * A null cursor counts as closed.
     */
    public static final boolean isCursorClosed(Cursor cursor) {
        return cursor == null || cursor.isClosed();
    }

    /**
     * Uses matches, so a pattern must cover the whole text, not just part of it. The first match
     * ends the scan, and a null or empty list gives false.
     */
    public static final boolean matchesAny(String text, ArrayList<Pattern> patterns) {
        if (patterns != null) {
            if (patterns.isEmpty()) {
                return false;
            }
            Iterator<Pattern> iterator = patterns.iterator();
            while (iterator.hasNext()) {
                Pattern it = iterator.next();
                if (!it.matcher(text).matches()) continue;
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Accepts carriage return, '*', '>', the space, digits and upper-case ASCII letters, but not
     * lower-case letters. computeLineBreak treats these as the cheap characters of mode 3.
     */
    public static boolean isSafeChar(char c) {
        return isBreakChar(c) || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z';
    }

    /**
     * Both AppContextHolder.configuration and application must be set, or the access throws an
     * uninitialized-property exception. The configured loader must report the storagePermission
     * string as available, and the storage state must be "mounted" or "mounted_ro".
     */
    public static final boolean isExternalStorageAvailable() {
        AlbumDependencies albumConfiguration = AppContextHolder.configuration;
        if (albumConfiguration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mConfiguration");
            throw null;
        }
        ResultLoader permission = albumConfiguration.getPermission();
        Application application = AppContextHolder.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            throw null;
        }
        if (!permission.isAvailable(application, AppUtils.storagePermission())) {
            return false;
        }
        String externalStorageState = Environment.getExternalStorageState();
        return Intrinsics.areEqual("mounted", externalStorageState) || Intrinsics.areEqual("mounted_ro", externalStorageState);
    }

    /**
     * The reader is consumed as lines are produced. The result is wrapped in OnceSequence unless
     * it already is one.
     */
    public static final Sequence<String> lineSequence(BufferedReader reader) {
        Sequence<String> sequence = new ReaderLineSequence(reader);
        return sequence instanceof OnceSequence ? sequence : new OnceSequence<String>(sequence);
    }

    // Accumulates the cost of six modes over the text from the given position and returns the cheapest one.
    public static int computeLineBreak(CharSequence text, int startPos, int currentMode) {
        // At or past the end of the text, the current strategy is kept. currentMode must be
        // between 0 and 5 or indexing cost throws.
        if (startPos >= text.length()) {
            return currentMode;
        }
        float[] cost;
        // Starting from mode 0, mode 0 begins at 0 and the others one higher. From any other mode,
        // every cost is one higher than that and the current mode is reset to 0, which favors
        // staying in it. Mode 5 always starts a quarter above modes 1 to 4.
        if (currentMode == 0) {
            cost = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
        } else {
            cost = new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
            cost[currentMode] = 0.0f;
        }
        int nextBreak = 0;
        while (true) {
            // If the end of the text comes before any early return, the rounded costs decide. Mode
            // 0 wins on any tie with the minimum, then a sole minimum among 5, 4, 2 and 3 in that
            // order; any other outcome gives 1.
            if (startPos + nextBreak == text.length()) {
                byte[] usedChar = new byte[6];
                int[] width = new int[6];
                int min = AppUtils.computeWrapCost(cost, width, Integer.MAX_VALUE, usedChar);
                int uniformStatus = 0;
                for (int idx = 0; idx < 6; ++idx) {
                    uniformStatus += usedChar[idx];
                }
                if (width[0] == min) {
                    return 0;
                }
                if (uniformStatus == 1 && usedChar[5] > 0) {
                    return 5;
                }
                if (uniformStatus == 1 && usedChar[4] > 0) {
                    return 4;
                }
                if (uniformStatus == 1 && usedChar[2] > 0) {
                    return 2;
                }
                if (uniformStatus == 1 && usedChar[3] > 0) {
                    return 3;
                }
                return 1;
            }
            char c = text.charAt(startPos + nextBreak);
            ++nextBreak;
            // Mode 0 charges half for a digit, so two digits fill one unit. A Latin-1 character or
            // any other character first rounds the pending half up, then adds 2 or 1.
            if (AppUtils.isDigit(c)) {
                cost[0] = cost[0] + 0.5f;
            } else if (AppUtils.isLatin1(c)) {
                cost[0] = (float)Math.ceil(cost[0]);
                cost[0] = cost[0] + 2.0f;
            } else {
                cost[0] = (float)Math.ceil(cost[0]);
                cost[0] = cost[0] + 1.0f;
            }
            // Modes 1 and 2 charge two thirds for space, digits and upper-case letters (mode 1) or
            // lower-case letters (mode 2). They charge 2 2/3 for Latin-1 and 1 1/3 for anything
            // else.
            boolean upperCaseChar = c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z';
            if (upperCaseChar) {
                cost[1] = cost[1] + 0.6666667f;
            } else if (AppUtils.isLatin1(c)) {
                cost[1] = cost[1] + 2.6666667f;
            } else {
                cost[1] = cost[1] + 1.3333334f;
            }
            boolean lowerCaseChar = c == ' ' || c >= '0' && c <= '9' || c >= 'a' && c <= 'z';
            if (lowerCaseChar) {
                cost[2] = cost[2] + 0.6666667f;
            } else if (AppUtils.isLatin1(c)) {
                cost[2] = cost[2] + 2.6666667f;
            } else {
                cost[2] = cost[2] + 1.3333334f;
            }
            // Mode 3 charges two thirds for isSafeChar characters, mode 4 three quarters for
            // characters from space to '^', and mode 5 exactly 1 for every character.
            if (AppUtils.isSafeChar(c)) {
                cost[3] = cost[3] + 0.6666667f;
            } else if (AppUtils.isLatin1(c)) {
                cost[3] = cost[3] + 4.3333335f;
            } else {
                cost[3] = cost[3] + 3.3333333f;
            }
            boolean printableChar = c >= ' ' && c <= '^';
            if (printableChar) {
                cost[4] = cost[4] + 0.75f;
            } else if (AppUtils.isLatin1(c)) {
                cost[4] = cost[4] + 4.25f;
            } else {
                cost[4] = cost[4] + 3.25f;
            }
            cost[5] = cost[5] + 1.0f;
            // Early decisions start only after four characters have been costed. Shorter
            // remainders are settled at the end of the text.
            if (nextBreak < 4) continue;
            int[] width = new int[6];
            byte[] usedChar = new byte[6];
            AppUtils.computeWrapCost(cost, width, Integer.MAX_VALUE, usedChar);
            int uniformStatus = 0;
            for (int idx = 0; idx < 6; ++idx) {
                uniformStatus += usedChar[idx];
            }
            // Mode 0 must be strictly cheaper than all five others. Example: starting in mode 0
            // with "1234", mode 0 reaches 2.0, modes 1 to 3 reach 3.67 and round to 4, mode 4
            // reaches 4, and mode 5 reaches 5.25 and rounds to 6, so 0 is returned.
            if (width[0] < width[5] && width[0] < width[1] && width[0] < width[2] && width[0] < width[3] && width[0] < width[4]) {
                return 0;
            }
            // Picks mode 5 when it beats mode 0, or when none of modes 1 to 4 shares the minimum.
            if (width[5] < width[0] || (usedChar[1] + usedChar[2] + usedChar[3] + usedChar[4]) == 0) {
                return 5;
            }
            if (uniformStatus == 1 && usedChar[4] > 0) {
                return 4;
            }
            if (uniformStatus == 1 && usedChar[2] > 0) {
                return 2;
            }
            if (uniformStatus == 1 && usedChar[3] > 0) {
                return 3;
            }
            // Mode 1 is only weighed once its width plus one is below those of modes 0, 5, 4 and
            // 2; until then the loop costs another character. Beating mode 3 returns 1, and a tie
            // with mode 3 goes to the look-ahead.
            if (width[1] + 1 >= width[0] || width[1] + 1 >= width[5] || width[1] + 1 >= width[4] || width[1] + 1 >= width[2]) continue;
            if (width[1] < width[3]) {
                return 1;
            }
            if (width[1] != width[3]) continue;
            // The look-ahead starts one position past the next unread character. It returns 3 at
            // the first break character, skips other isSafeChar characters, and returns 1 at
            // anything else or at the end of the text.
            int idx = startPos + nextBreak + 1;
            while (idx < text.length()) {
                c = text.charAt(idx);
                if (AppUtils.isBreakChar(c)) {
                    return 3;
                }
                if (AppUtils.isSafeChar(c)) {
                    ++idx;
                    continue;
                }
                return 1;
            }
            return 1;
        }
    }

    /**
     * Kotlin's nextLong(from, until) excludes until, so the inclusive last is reached in one of
     * three ways. A last below Long.MAX_VALUE uses until = last + 1. Otherwise a first above
     * Long.MIN_VALUE draws from [first - 1, last) and adds 1. A range covering every long uses
     * plain nextLong.
     */
    public static final long nextLongInRange(Random random, LongRange range) {
        Intrinsics.checkParameterIsNotNull(random, "$this$nextLong");
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        return range.getLast() < Long.MAX_VALUE ? random.nextLong(range.getFirst(), range.getLast() + 1) : (range.getFirst() > Long.MIN_VALUE ? random.nextLong(range.getFirst() - 1, range.getLast()) + 1 : random.nextLong());
    }

    public static boolean isPreOnline() {
        // Ignores case, so "PreOnline" also matches.
        return StringsKt.equals(AppEnv.env, "preonline", true);
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isLatin1(char c) {
        // Covers only 0x80 through 0xFF; ASCII is excluded.
        return c >= '\u0080' && c <= '\u00ff';
    }

    public static boolean isBreakChar(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write throw
        // sneakyThrow(x), so the compiler sees that path end.
        throw (T) thrown;
    }
}
