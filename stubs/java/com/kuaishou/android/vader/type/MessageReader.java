// Stand-in for the Vader log SDK's message reader (com.kuaishou.android.vader.type): turns a log
// message and its field values into FieldValues, trying the app's value acceptors in order.
package com.kuaishou.android.vader.type;

import com.google.protobuf.nano.MessageNano;

import app.convert.BooleanAcceptor;
import app.convert.MessageAcceptor;
import app.convert.NullAcceptor;
import app.convert.NumberAcceptor;
import app.convert.StringAcceptor;
import app.convert.ValueAcceptor;

public class MessageReader {
    private static final ValueAcceptor[] ACCEPTORS = {
            new NullAcceptor(), new BooleanAcceptor(), new NumberAcceptor(), new StringAcceptor(),
            new MessageAcceptor()};

    public FieldValue read(MessageNano message) {
        return wrap(message);
    }

    static FieldValue wrap(Object raw) {
        for (ValueAcceptor acceptor : ACCEPTORS) {
            FieldValue value = acceptor.accept(raw);
            if (value != null) {
                return value;
            }
        }
        return NullValue.INSTANCE;
    }
}
