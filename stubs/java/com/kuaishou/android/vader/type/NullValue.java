// Stand-in for the Vader log SDK's null value (com.kuaishou.android.vader.type): a field that is
// absent or null.
package com.kuaishou.android.vader.type;

public final class NullValue extends FieldValue {
    public static final NullValue INSTANCE = new NullValue();

    private NullValue() {
    }

    @Override
    protected String asText() {
        return null;
    }
}
