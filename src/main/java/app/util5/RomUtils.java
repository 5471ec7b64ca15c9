/*
 * Detects which vendor system build the device runs and keeps the answer in static fields.
 * detectRom first tries the one-line cache file rom.dat in the app files directory. Failing that,
 * it probes vendor version properties in a fixed order, falls back to manufacturer and Build
 * values, adds fingerprint and board platform, and writes the result back to the file. getProperty
 * memoizes property reads, SystemPropertyReader fetches each value, and the getters and is* checks
 * trigger detection lazily.
 */
package app.util5;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

public class RomUtils {
    /**
     * Keyed by property name; absent properties are stored as "" so they are not read again.
     */
    public static final ConcurrentHashMap<String, String> propertyCache = new ConcurrentHashMap<>();
    public static String romFingerprint;
    public static String romType;
    public static String romVersion;
    public static String platform;
    public static String manufacturer;

    /**
     * Last resort: if the uppercased display string contains the marker, the display string
     * becomes the version. Otherwise the version is "unknown" and the type is the uppercased
     * manufacturer; for example, DISPLAY "ABC.123" with manufacturer "xyz" gives type "XYZ".
     */
    public static void detectFromBuild() {
        String display = Build.DISPLAY;
        romVersion = display;
        if (display.toUpperCase().contains("FLYME")) {
            romType = "FLYME";
            return;
        }
        romVersion = "unknown";
        romType = Build.MANUFACTURER.toUpperCase();
    }

    public static void detectRom() {
        File file;
        try {
            file = new File(DebugFlags.appContext.getFilesDir(), "rom.dat");
        } catch (Throwable th) {
            th.printStackTrace();
            file = null;
        }
        if (file != null) {
            // Cached result of an earlier detection: type￥version￥fingerprint￥platform
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    String[] split = readLine.trim().split("￥");
                    // A line with any other field count is ignored and detection reruns.
                    // String.split drops trailing empty strings, so a cached line whose platform
                    // was "" splits into 3 parts and never matches.
                    if (split.length == 4) {
                        romType = split[0];
                        romVersion = split[1];
                        romFingerprint = split[2];
                        platform = split[3];
                        int logLevel = com.velbeno.utility.AppConstants.logLevel;
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each probe assigns romVersion before testing it, so the version is whatever the matching
        // probe read. When a later manufacturer match reads no version property, it stays the
        // empty value of the last probe.
        String oppoVersion = getProperty("ro.build.version.opporom");
        romVersion = oppoVersion;
        if (!TextUtils.isEmpty(oppoVersion)) {
            romType = "OPPO";
        } else {
            String vivoVersion = getProperty("ro.vivo.os.version");
            romVersion = vivoVersion;
            if (!TextUtils.isEmpty(vivoVersion)) {
                romType = "VIVO";
            } else {
                String emuiVersion = getProperty("ro.build.version.emui");
                romVersion = emuiVersion;
                if (!TextUtils.isEmpty(emuiVersion)) {
                    romType = "EMUI";
                } else {
                    String magicVersion = getProperty("ro.build.version.magic");
                    romVersion = magicVersion;
                    if (!TextUtils.isEmpty(magicVersion)) {
                        romType = "MAGIC";
                    } else {
                        String miuiVersion = getProperty("ro.miui.ui.version.name");
                        romVersion = miuiVersion;
                        if (!TextUtils.isEmpty(miuiVersion)) {
                            romType = "MIUI";
                        } else {
                            String systemManufacturer = getProperty("ro.product.system.manufacturer");
                            romVersion = systemManufacturer;
                            // Probing continues unless the system manufacturer property equals the
                            // matched name, ignoring case. On a match the type is set with no
                            // version property read, so romVersion keeps the manufacturer value.
                            if (TextUtils.isEmpty(systemManufacturer) || !romVersion.equalsIgnoreCase("meizu")) {
                                String smartisanVersion = getProperty("ro.smartisan.version");
                                romVersion = smartisanVersion;
                                if (!TextUtils.isEmpty(smartisanVersion)) {
                                    romType = "SMARTISAN";
                                } else {
                                    String productManufacturer = getProperty("ro.product.manufacturer");
                                    // The manufacturer field is only assigned on this path; the
                                    // cache-file path and earlier matches leave it unset.
                                    manufacturer = productManufacturer;
                                    // An empty manufacturer, or one not listed below, falls back
                                    // to the Build-based detection.
                                    if (TextUtils.isEmpty(productManufacturer)) {
                                        detectFromBuild();
                                    } else if (manufacturer.equalsIgnoreCase("OPPO")) {
                                        romType = "OPPO";
                                        romVersion = getProperty("ro.build.version.oplusrom");
                                    } else if (manufacturer.equalsIgnoreCase("SAMSUNG")) {
                                        romType = "SAMSUNG";
                                    } else if (manufacturer.equalsIgnoreCase("OnePlus")) {
                                        romVersion = getProperty("ro.build.version.oplusrom");
                                        romType = "OnePlus";
                                    } else {
                                        detectFromBuild();
                                    }
                                }
                            } else {
                                romType = "FLYME";
                            }
                        }
                    }
                }
            }
        }
        // Fingerprint and platform are read on every fresh detection, whichever branch set the
        // type; missing ones become "".
        romFingerprint = getProperty("ro.vendor.build.fingerprint");
        platform = getProperty("ro.board.platform");
        if (file != null) {
            // A field containing the separator would make the cached line split into more than
            // four parts. With DebugFlags.enabled this throws; otherwise the line is still
            // written, and later reads miss the cache and detect again.
            if ((romType.contains("￥") || romVersion.contains("￥") || romFingerprint.contains("￥") || platform.contains("￥"))
                    && DebugFlags.enabled) {
                throw new RuntimeException("Unsupport rom info, please contact @alexdoe");
            }
            try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)))) {
                bufferedWriter.write(romType + "￥" + romVersion + "￥" + romFingerprint + "￥" + platform);
                bufferedWriter.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("PrivateApi")
    @androidx.annotation.NonNull
    public static String getProperty(@androidx.annotation.NonNull String key) {
        String value = propertyCache.get(key);
        if (value == null) {
            value = SystemPropertyReader.read(key);
            if (value == null) {
                value = "";
            }
            propertyCache.put(key, value);
        }
        return value;
    }

    @Deprecated
    @SuppressLint({"PrivateApi"})
    @androidx.annotation.NonNull
    public static String getSystemProperty(@androidx.annotation.NonNull String key) {
        String read = SystemPropertyReader.read(key);
        return read == null ? "" : read;
    }

    /**
     * Runs detection on first use. Every path through detectRom leaves romVersion non-null, so
     * later calls reuse it.
     */
    public static String getRomVersion() {
        if (romVersion == null) {
            detectRom();
        }
        return romVersion;
    }

    @Deprecated
    public static boolean isEmui() {
        if (isRomType("EMUI") || isRomType("EMOTION")) {
            return true;
        }
        return isRomType("MAGIC");
    }

    public static boolean isFlyme() {
        return isRomType("FLYME");
    }

    public static boolean isMiui() {
        return isRomType("MIUI");
    }

    public static boolean isOppo() {
        return isRomType("OPPO");
    }

    /**
     * Types other than the two aliases are compared exactly and case-sensitively with romType. For
     * an alias, a stored type other than the third probe's type is compared as is, so a device
     * detected directly as MAGIC matches. Otherwise the type is derived: the first marker in
     * either version property gives MAGIC; the second marker in that probe's property gives
     * EMOTION, or MAGIC when the brand lowercases to the listed name; with neither, no alias
     * matches.
     */
    public static boolean isRomType(@androidx.annotation.NonNull String type) {
        if (romType == null) {
            detectRom();
        }
        String derivedType = "EMOTION";
        if (!type.equals("EMOTION") && !type.equals("MAGIC")) {
            return romType.equals(type);
        }
        String storedType = romType;
        if (storedType == null) {
            derivedType = "";
        } else if (!storedType.equals("EMUI")) {
            derivedType = romType;
        } else {
            String emuiVersion = getProperty("ro.build.version.emui");
            String magicVersion = getProperty("ro.build.version.magic");
            if (!emuiVersion.contains("MagicUI") && !magicVersion.contains("MagicUI")) {
                if (!emuiVersion.contains("EmotionUI")) {
                    derivedType = romType;
                } else if (getProperty("ro.product.brand").toLowerCase().equals("honor")) {
                    derivedType = "MAGIC";
                }
            } else {
                derivedType = "MAGIC";
            }
        }
        return derivedType.equals(type);
    }

    public static boolean isVivo() {
        return isRomType("VIVO");
    }

    @SuppressLint({"PrivateApi"})
    public static class SystemPropertyReader {
        // Tries SystemProperties.get through reflection first, and any of the four reflection
        // failures leaves null. A null or empty result falls back to running getprop for the key
        // and taking its first output line, which gives null when the process fails, is
        // interrupted or prints nothing.
        public static String read(String key) {
            String output = null;
            String value;
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                value = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, key);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                value = null;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                value = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                value = null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                value = null;
            }
            if (TextUtils.isEmpty(value)) {
                // Fall back to the getprop command
                String command = "getprop " + key;
                Process process = null;
                try {
                    try {
                        process = Runtime.getRuntime().exec(command);
                        // stderr is drained on its own thread so the child cannot stall on a full
                        // error pipe while stdout is read.
                        StreamDrainer streamDrainer = new StreamDrainer(process.getErrorStream());
                        streamDrainer.start();
                        String readLine;
                        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                            readLine = bufferedReader.readLine();
                            while (bufferedReader.readLine() != null) {
                            }
                        }
                        // Joins the drainer and waits for exit before using the line; the destroy
                        // in finally ends the process even if reading throws.
                        streamDrainer.join();
                        process.waitFor();
                        output = readLine;
                    } finally {
                        if (process != null) {
                            process.destroy();
                        }
                    }
                } catch (IOException | InterruptedException unused) {
                }
                value = output;
            }
            return value;
        }
    }
}
