/*
 * Converts preference values between maps and the provider's forms. toCursor turns a map into text
 * rows tagged with each value's type, and readCursor turns such rows back into typed values, so
 * both must use the same tag numbers and column order. toContentValues sends changes typed, with
 * null standing for a removed key.
 */
package com.dalrario.oversea.framework.datastore.sharedprefs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.Map;

/**
 * How preference values cross the provider: one row per key with the key, a type tag and the
 * value as text.
 */
public class ValueCodec {
    /**
     * readCursor reads the columns by index 0, 1 and 2, so this order must not change.
     */
    public static final String[] COLUMNS = {"key", "type", "value"};
    private static final int STRING = 0;
    private static final int INT = 1;
    private static final int LONG = 2;
    private static final int FLOAT = 3;
    private static final int BOOLEAN = 4;

    /** Rows for every entry; null values are left out. */
    public Cursor toCursor(Map<String, Object> values) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS, values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            // Only these four boxed types get their own tag. Anything else, such as a Double or a
            // Set, is sent as its String.valueOf text and read back as a String.
            int type = value instanceof Integer ? INT
                    : value instanceof Long ? LONG
                    : value instanceof Float ? FLOAT
                    : value instanceof Boolean ? BOOLEAN : STRING;
            // A Long 5 becomes the row (key, 2, "5"), and readCursor turns it back into Long 5.
            cursor.addRow(new Object[]{entry.getKey(), type, String.valueOf(value)});
        }
        return cursor;
    }

    /** The changes as provider values; a null value (a removed key) is sent as null. */
    public ContentValues toContentValues(Map<String, Object> values) {
        ContentValues contentValues = new ContentValues(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value == null) {
                contentValues.putNull(key);
            } else if (value instanceof Integer) {
                contentValues.put(key, (Integer) value);
            } else if (value instanceof Long) {
                contentValues.put(key, (Long) value);
            } else if (value instanceof Float) {
                contentValues.put(key, (Float) value);
            } else if (value instanceof Boolean) {
                contentValues.put(key, (Boolean) value);
            } else {
                contentValues.put(key, String.valueOf(value));
            }
        }
        return contentValues;
    }

    /** Puts every row of the cursor into out, decoded to its type. */
    public void readCursor(Cursor cursor, Map<String, Object> out) {
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String key = cursor.getString(0);
            int type = cursor.getInt(1);
            String text = cursor.getString(2);
            switch (type) {
                case INT:
                    // Integer.valueOf throws NumberFormatException if the text is not a number,
                    // leaving the rest of the cursor unread.
                    out.put(key, Integer.valueOf(text));
                    break;
                case LONG:
                    out.put(key, Long.valueOf(text));
                    break;
                case FLOAT:
                    out.put(key, Float.valueOf(text));
                    break;
                case BOOLEAN:
                    out.put(key, Boolean.valueOf(text));
                    break;
                default:
                    // An unknown tag also lands here, so its text is kept as a String.
                    out.put(key, text);
            }
        }
    }
}
