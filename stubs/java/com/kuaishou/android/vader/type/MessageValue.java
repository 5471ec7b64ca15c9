// Stand-in for the Vader log SDK's message value (com.kuaishou.android.vader.type): a nano log
// message whose public fields are read by name.
package com.kuaishou.android.vader.type;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Field;

public final class MessageValue extends FieldValue {
    public final MessageNano message;

    public MessageValue(MessageNano message) {
        this.message = message;
    }

    @Override
    public FieldValue getField(String name) {
        try {
            Field field = message.getClass().getField(name);
            return MessageReader.wrap(field.get(message));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return NullValue.INSTANCE;
        }
    }

    @Override
    protected String asText() {
        return message.toString();
    }
}
