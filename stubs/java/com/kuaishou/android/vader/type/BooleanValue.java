// Stand-in for the Vader log SDK's boolean value (com.kuaishou.android.vader.type).
package com.kuaishou.android.vader.type;

public final class BooleanValue extends FieldValue {
    public final boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    protected String asText() {
        return String.valueOf(value);
    }
}
