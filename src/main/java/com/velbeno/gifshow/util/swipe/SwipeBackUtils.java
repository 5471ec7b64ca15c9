package com.velbeno.gifshow.util.swipe;

import java.lang.reflect.Method;

/**
 * Reflective handles on the hidden Activity methods that switch a window between translucent and
 * opaque; looked up once and shared.
 */
public final class SwipeBackUtils {
    public static Method convertFromTranslucentMethod;

    private SwipeBackUtils() {
    }
}
