// Stand-in for the Vader log SDK's string value (com.kuaishou.android.vader.type).
package com.kuaishou.android.vader.type;

public final class StringValue extends FieldValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public boolean compare(String operator, String other) {
        if ("contains".equals(operator)) {
            return other != null && value.contains(other);
        }
        return super.compare(operator, other);
    }

    @Override
    protected String asText() {
        return value;
    }
}
