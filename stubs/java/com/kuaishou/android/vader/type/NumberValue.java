// Stand-in for the Vader log SDK's number value (com.kuaishou.android.vader.type): compared as a
// double, so "==" matches 3 with "3" and "3.0".
package com.kuaishou.android.vader.type;

public final class NumberValue extends FieldValue {
    public final Number value;

    public NumberValue(Number value) {
        this.value = value;
    }

    @Override
    public boolean compare(String operator, String other) {
        double right;
        try {
            right = Double.parseDouble(other);
        } catch (NumberFormatException | NullPointerException e) {
            return "!=".equals(operator);
        }
        int order = Double.compare(value.doubleValue(), right);
        switch (operator) {
            case "==":
                return order == 0;
            case "!=":
                return order != 0;
            case ">":
                return order > 0;
            case ">=":
                return order >= 0;
            case "<":
                return order < 0;
            case "<=":
                return order <= 0;
            default:
                return false;
        }
    }

    @Override
    protected String asText() {
        return String.valueOf(value);
    }
}
