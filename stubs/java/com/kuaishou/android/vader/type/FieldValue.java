// Stand-in for the Vader log SDK's field value (com.kuaishou.android.vader.type): one value read
// from a log message, which can be walked into (getField) and compared with a rule's value.
package com.kuaishou.android.vader.type;

public abstract class FieldValue {

    /**
     * The named field of this value; values without fields give NullValue.
     */
    public FieldValue getField(String name) {
        return NullValue.INSTANCE;
    }

    /**
     * Compares this value with a rule value given as text. "==" and "!=" work for every kind;
     * the ordering operators only for numbers.
     */
    public boolean compare(String operator, String value) {
        String text = asText();
        if ("==".equals(operator)) {
            return text == null ? value == null : text.equals(value);
        }
        if ("!=".equals(operator)) {
            return text == null ? value != null : !text.equals(value);
        }
        return false;
    }

    /**
     * The text form compared by == and !=; null for a missing value.
     */
    protected abstract String asText();
}
