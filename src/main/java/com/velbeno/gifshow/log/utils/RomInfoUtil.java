/*
 * Reads build properties through RomUtils and never returns null, with "" for a missing value;
 * getRomVersion picks its property keys by the first vendor test that matches and joins name and
 * code with "#".
 */
package com.velbeno.gifshow.log.utils;

import androidx.annotation.Keep;

import com.google.common.base.Optional;

import app.util5.RomUtils;
import app.util5.StringUtils;

@Keep
public class RomInfoUtil {
    public static String getFingerprint() {
        return Optional.fromNullable(RomUtils.getSystemProperty("ro.vendor.build.fingerprint")).or("");
    }

    public static String getCpuPlatform() {
        return Optional.fromNullable(RomUtils.getSystemProperty("ro.board.platform")).or("");
    }

    public static String getRomVersion() {
        String name = null, code = null;
        if (RomUtils.isEmui()) {
            name = RomUtils.getSystemProperty("ro.build.version.emui");
        } else if (RomUtils.isOppo()) {
            name = RomUtils.getSystemProperty("ro.build.version.opporom");
        } else if (RomUtils.isMiui()) {
            name = RomUtils.getSystemProperty("ro.miui.ui.version.name");
            code = RomUtils.getSystemProperty("ro.miui.ui.version.code");
        } else if (RomUtils.isVivo()) {
            name = RomUtils.getSystemProperty("ro.vivo.os.name");
            code = RomUtils.getSystemProperty("ro.vivo.os.version");
        }
        // If both parts are empty the result is "", not "#"; this includes an unmatched vendor,
        // where both stay null. Otherwise a missing part becomes "", so a name "12" with no code
        // gives "12#".
        if (StringUtils.isEmpty(name) && StringUtils.isEmpty(code)) {
            return "";
        }
        return Optional.fromNullable(name).or("") + "#" + Optional.fromNullable(code).or("");
    }
}
