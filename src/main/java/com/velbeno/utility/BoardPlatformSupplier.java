/*
 * Looks up the board platform by reflection on a hidden platform class. An exception or a null or
 * empty value falls back to Build.BOARD.
 */
package com.velbeno.utility;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Reads the board platform system property ("ro.board.platform"), falling back to Build.BOARD.
 */
public class BoardPlatformSupplier implements Callable<String> {
    @Override
    public String call() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class);
            // get is static, so invoke takes a null receiver.
            String value = (String) get.invoke(null, "ro.board.platform");
            if (value != null && !value.isEmpty()) {
                return value;
            }
        } catch (Exception ignored) {
        }
        return Build.BOARD;
    }
}
