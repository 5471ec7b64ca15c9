/*
 * Static checks and conversions: list merging, null and empty guards that throw in debug and only
 * print otherwise, device model matching, scheme tests, detection of sensitive text fields,
 * crash-upload event reporting, primitive boxing and clamping. The guards read the VelvaraParams
 * singleton and the Azeroth2 debug flag. reportCrashUpload needs AppContext to be ready and drops
 * the event otherwise.
 */
package app.util2;

import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.kwai.middleware.azeroth.Azeroth2;

import app.anr.MonitorConstants;

import app.crash.monitor.CrashLogMessage;

import java.util.List;
import java.util.Objects;

import app.thread.AppContext;

import velvara.params.VelvaraParams;

import app.scheme.SchemeConfig;


public class ValidationUtils
{
    /**
     * A null or empty source is a no-op; otherwise target must be a non-null mutable list.
     */
    public static final <T> void addAllIfNotEmpty(final List<T> target, final List<? extends T> source) {
        if (source != null && !source.isEmpty()) {
            target.addAll(source);
        }
    }

    /**
     * Debug mode throws on null. Otherwise the stack trace is printed and null is still returned.
     * The VelvaraParams singleton must already be set.
     */
    public static <T> T requireNonNullOrLog(final T value, final Object message) {
        if (value == null) {
            Objects.requireNonNull(VelvaraParams.SingletonHolder.instance);
            final Azeroth2 instance = Azeroth2.INSTANCE;
            if (Azeroth2.DEBUG) {
                throw new NullPointerException(String.valueOf(message));
            }
            new NullPointerException(String.valueOf(message)).printStackTrace();
        }
        return value;
    }

    /**
     * Same contract as requireNonNullOrLog, except that an empty string also triggers it; the
     * value is returned unchanged either way.
     */
    public static String requireNonEmptyOrLog(final String value, final Object message) {
        if (TextUtils.isEmpty(value)) {
            Objects.requireNonNull(VelvaraParams.SingletonHolder.instance);
            final Azeroth2 instance = Azeroth2.INSTANCE;
            if (Azeroth2.DEBUG) {
                throw new NullPointerException(String.valueOf(message));
            }
            new NullPointerException(String.valueOf(message)).printStackTrace();
        }
        return value;
    }

    // Entries have the form "brandOrManufacturer(model)".
    public static boolean matchesDeviceModel(final String[] array) {
        // Any null Build field, or an empty array, gives false. The vendor part may match either
        // brand or manufacturer, and it and the model both compare case-insensitively, so "foo(Bar
        // 1)" matches brand FOO with model bar 1.
        final String brand = Build.BRAND;
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        if (brand != null && manufacturer != null && model != null) {
            for (final String entry : array) {
                // 40 and 41 are the character codes of '(' and ')'. The first of each is used, and
                // an entry lacking either, or with ')' first, is skipped.
                final int openIndex = entry.indexOf(40);
                final int closeIndex = entry.indexOf(41);
                if (openIndex >= 0 && closeIndex >= 0 && openIndex < closeIndex) {
                    final String vendor = entry.substring(0, openIndex);
                    final String modelName = entry.substring(openIndex + 1, closeIndex);
                    if ((brand.compareToIgnoreCase(vendor) == 0 || manufacturer.compareToIgnoreCase(vendor) == 0) && model.compareToIgnoreCase(modelName) == 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * True only for a non-empty type equal to one of the three SchemeConfig scheme values.
     */
    public static final boolean isKnownType(final String type) {
        boolean known = true;
        if (type == null || type.length() == 0) {
            return false;
        }
        if (!Intrinsics.areEqual(type, SchemeConfig.partnerScheme) && !Intrinsics.areEqual(type, SchemeConfig.kwaiScheme) && !Intrinsics.areEqual(type, SchemeConfig.ikwaiScheme)) {
            known = false;
        }
        return known;
    }

    /**
     * Exact, case-sensitive match on "http" or "https", so "HTTPS" gives false, as does null or
     * empty.
     */
    public static final boolean isHttpUrl(final String scheme) {
        boolean http = false;
        boolean empty;
        if (scheme == null || scheme.length() == 0) {
            empty = true;
        }
        else {
            empty = false;
        }
        if (!empty) {
            if (Intrinsics.areEqual(scheme, "http") || Intrinsics.areEqual(scheme, "https")) {
                http = true;
            }
            return http;
        }
        return false;
    }

    /**
     * Returns true for text views that are password fields, hold a Luhn-valid number of 12 to 19
     * digits, have an input type equal to person name, postal address, phone or email address, or
     * hold text matching Patterns.EMAIL_ADDRESS. Any other view or field gives false.
     */
    public static boolean isCardOrEmailField(final View view) {
        boolean sensitive = false;
        if (view instanceof TextView) {
            final TextView textView = (TextView)view;
            if (textView.getInputType() != InputType.TYPE_TEXT_VARIATION_PASSWORD && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                // Whitespace is removed first, so digits grouped with spaces count as one number.
                final String digits = String.valueOf(textView.getText()).replaceAll("\\s", "");
                final int length = digits.length();
                // Luhn checksum for card-number-like input of 12 to 19 digits
                boolean luhnValid = false;
                if (length >= 12 && length <= 19) {
                    int sum = 0;
                    boolean doubleDigit = false;
                    boolean allDigits = true;
                    // The loop walks from the rightmost digit and doubles every second one; digit
                    // % 10 + 1 then equals subtracting 9 from a result above 9, so 14 becomes 5.
                    // 48 to 57 are the codes of '0' to '9', and a non-digit stops the loop and
                    // rules the checksum out. The number passes when the sum is a multiple of 10.
                    for (int index = length - 1; index >= 0; index--) {
                        int digit = digits.charAt(index);
                        if (digit < 48 || digit > 57) {
                            allDigits = false;
                            break;
                        }
                        digit -= 48;
                        if (doubleDigit) {
                            digit *= 2;
                            if (digit > 9) {
                                digit = digit % 10 + 1;
                            }
                        }
                        sum += digit;
                        doubleDigit = !doubleDigit;
                    }
                    luhnValid = allDigits && sum % 10 == 0;
                }
                if (!luhnValid && textView.getInputType() != InputType.TYPE_TEXT_VARIATION_PERSON_NAME && textView.getInputType() != InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS && textView.getInputType() != InputType.TYPE_CLASS_PHONE) {
                    boolean email;
                    if (textView.getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                        email = true;
                    }
                    else {
                        final String text = String.valueOf(textView.getText());
                        email = text != null && text.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(text).matches();
                    }
                    if (!email) {
                        return sensitive;
                    }
                }
            }
            sensitive = true;
        }
        return sensitive;
    }

    /**
     * Only uploadMode 1 produces an event. The message is serialized to JSON and logged as
     * crash_file_upload_event when AppContext is ready, and silently dropped otherwise.
     */
    public static final void reportCrashUpload(final String logUUID, final int uploadMode, final String detailMessage, final int crashType) {
        if (uploadMode != 1) {
            return;
        }
        final String json = MonitorConstants.gson.toJson(new CrashLogMessage(logUUID, 2, crashType, detailMessage, uploadMode));
        if (AppContext.isReady()) {
            AppContext.instance.getConfig().eventLogger.addCustomEvent("crash_file_upload_event", json, false);
        }
    }

    /**
     * Maps each primitive class, void included, to its wrapper, so int.class gives Integer.class.
     * Any other class, such as String.class, is returned as is.
     */
    public static <T> Class<T> primitiveToWrapper(Class<T> aClass) {
        if (aClass == Integer.TYPE) {
            return (Class<T>)Integer.class;
        }
        if (aClass == Float.TYPE) {
            return (Class<T>)Float.class;
        }
        if (aClass == Byte.TYPE) {
            return (Class<T>)Byte.class;
        }
        if (aClass == Double.TYPE) {
            return (Class<T>)Double.class;
        }
        if (aClass == Long.TYPE) {
            return (Class<T>)Long.class;
        }
        if (aClass == Character.TYPE) {
            return (Class<T>)Character.class;
        }
        if (aClass == Boolean.TYPE) {
            return (Class<T>)Boolean.class;
        }
        if (aClass == Short.TYPE) {
            return (Class<T>)Short.class;
        }
        if (aClass == Void.TYPE) {
            aClass = (Class<T>)Void.class;
        }
        return aClass;
    }

    /**
     * Example: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. min is tested before max.
     */
    public static int clamp(final int value, final int min, final int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static final <T> boolean isNotNull(final T value) {
        return value != null;
    }
}
