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
    // the default i returned.
    public static int getIntExtraSafely(@androidx.annotation.NonNull Intent intent, String str, int i) {
        try {
            return intent.getIntExtra(str, i);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Objects.toString(intent.getExtras());
            int logLevel = com.velbeno.utility.AppConstants.logLevel;
            return i;
        }
    }

    // Null counts as empty. Iterators and enumerations are checked without consuming an element.
    // Any other type, strings included, is never empty.
    public static boolean isEmptyObject(Object obj) {
        boolean z = false;
        if (obj == null) {
            return true;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            if (Array.getLength(obj) == 0) {
                z = true;
            }
            return z;
        } else if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        } else {
            if (obj instanceof Iterator) {
                return !((Iterator) obj).hasNext();
            }
            if (obj instanceof Enumeration) {
                return !((Enumeration) obj).hasMoreElements();
            }
            return false;
        }
    }
}
