/*
 * Null-tolerant helpers for intents and generic values: reading an int extra without letting
 * unparcelling errors escape, and testing whether an object counts as empty.
 */
package app.util5;

import android.annotation.SuppressLint;
import android.content.Intent;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

@SuppressLint({"IntentUtil"})
public class IntentExtras {
    // Reading extras can throw while the bundle is unparcelled. Any RuntimeException is logged and
    // defaultValue returned.
    public static int getIntExtraSafely(@androidx.annotation.NonNull Intent intent, String name, int defaultValue) {
        try {
            return intent.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Objects.toString(intent.getExtras());
            int logLevel = com.velbeno.utility.AppConstants.logLevel;
            return defaultValue;
        }
    }

    // Null, and an empty collection, map or array of any element type, count as empty. An iterator
    // or enumeration is empty when it has no next element, and testing it consumes nothing. Every
    // other object is non-empty, so an empty String returns false.
    public static boolean isEmptyObject(Object value) {
        boolean empty = false;
        if (value == null) {
            return true;
        }
        if (value instanceof Collection) {
            return ((Collection) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            if (Array.getLength(value) == 0) {
                empty = true;
            }
            return empty;
        } else if (value instanceof Map) {
            return ((Map) value).isEmpty();
        } else {
            if (value instanceof Iterator) {
                return !((Iterator) value).hasNext();
            }
            if (value instanceof Enumeration) {
                return !((Enumeration) value).hasMoreElements();
            }
            return false;
        }
    }
}
