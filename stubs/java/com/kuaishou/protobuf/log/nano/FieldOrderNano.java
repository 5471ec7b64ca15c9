// Part of the stand-in for the maker's client-log proto library: the generated nano messages are
// not available, so each stand-in message declares its public fields and this base serializes
// them, numbering fields 1..n in name order (both sides of this app use the same numbering).
package com.kuaishou.protobuf.log.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FieldOrderNano extends MessageNano {
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    protected FieldOrderNano() {
        cachedSize = -1;
    }

    private static Field[] fields(Class<?> type) {
        Field[] cached = FIELDS.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> list = new ArrayList<>();
        for (Field f : type.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && f.getDeclaringClass() != MessageNano.class) {
                list.add(f);
            }
        }
        Field[] result = list.toArray(new Field[0]);
        // Generated nano classes use the numbers the .proto declares; here a field's number is its
        // index in this name-sorted list plus one, so adding or renaming a field renumbers every
        // field that sorts after it.
        Arrays.sort(result, Comparator.comparing(Field::getName));
        FIELDS.put(type, result);
        return result;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano out) throws IOException {
        Field[] fs = fields(getClass());
        for (int i = 0; i < fs.length; i++) {
            Object v = get(fs[i]);
            if (v == null) {
                continue;
            }
            if (v.getClass().isArray() && !(v instanceof byte[])) {
                for (int j = 0, n = Array.getLength(v); j < n; j++) {
                    write(out, i + 1, Array.get(v, j));
                }
            } else if (!isDefault(v)) {
                write(out, i + 1, v);
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        Field[] fs = fields(getClass());
        int size = 0;
        for (int i = 0; i < fs.length; i++) {
            Object v = get(fs[i]);
            if (v == null) {
                continue;
            }
            if (v.getClass().isArray() && !(v instanceof byte[])) {
                for (int j = 0, n = Array.getLength(v); j < n; j++) {
                    size += size(i + 1, Array.get(v, j));
                }
            } else if (!isDefault(v)) {
                size += size(i + 1, v);
            }
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
        Field[] fs = fields(getClass());
        while (true) {
            int tag = in.readTag();
            if (tag == 0) {
                return this;
            }
            // Only the field number picks the field and the wire type is never checked, whereas
            // generated nano code switches on the whole tag and skips a field whose wire type does
            // not match.
            int number = WireFormatNano.getTagFieldNumber(tag);
            if (number < 1 || number > fs.length) {
                if (!WireFormatNano.parseUnknownField(in, tag)) {
                    return this;
                }
                continue;
            }
            Field f = fs[number - 1];
            Class<?> t = f.getType();
            try {
                if (t.isArray() && t != byte[].class) {
                    Object old = f.get(this);
                    int n = old == null ? 0 : Array.getLength(old);
                    Object grown = Array.newInstance(t.getComponentType(), n + 1);
                    if (old != null) {
                        System.arraycopy(old, 0, grown, 0, n);
                    }
                    Array.set(grown, n, read(in, t.getComponentType(), null));
                    f.set(this, grown);
                } else {
                    f.set(this, read(in, t, f.get(this)));
                }
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IOException(e);
            }
        }
    }

    private Object get(Field f) {
        try {
            return f.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isDefault(Object v) {
        if (v instanceof Number) {
            // A -0.0 float or double equals 0 here and is left out, whereas generated nano code
            // compares the bits and writes it.
            return ((Number) v).doubleValue() == 0d;
        }
        if (v instanceof Boolean) {
            return !(Boolean) v;
        }
        if (v instanceof String) {
            return ((String) v).isEmpty();
        }
        if (v instanceof byte[]) {
            return ((byte[]) v).length == 0;
        }
        return false;
    }

    private static void write(CodedOutputByteBufferNano out, int n, Object v) throws IOException {
        if (v instanceof Integer) {
            out.writeInt32(n, (Integer) v);
        } else if (v instanceof Long) {
            out.writeInt64(n, (Long) v);
        } else if (v instanceof Boolean) {
            out.writeBool(n, (Boolean) v);
        } else if (v instanceof Float) {
            out.writeFloat(n, (Float) v);
        } else if (v instanceof Double) {
            out.writeDouble(n, (Double) v);
        } else if (v instanceof String) {
            out.writeString(n, (String) v);
        } else if (v instanceof byte[]) {
            out.writeBytes(n, (byte[]) v);
        } else if (v instanceof MessageNano) {
            out.writeMessage(n, (MessageNano) v);
        }
    }

    private static int size(int n, Object v) {
        if (v instanceof Integer) {
            return CodedOutputByteBufferNano.computeInt32Size(n, (Integer) v);
        } else if (v instanceof Long) {
            return CodedOutputByteBufferNano.computeInt64Size(n, (Long) v);
        } else if (v instanceof Boolean) {
            return CodedOutputByteBufferNano.computeBoolSize(n, (Boolean) v);
        } else if (v instanceof Float) {
            return CodedOutputByteBufferNano.computeFloatSize(n, (Float) v);
        } else if (v instanceof Double) {
            return CodedOutputByteBufferNano.computeDoubleSize(n, (Double) v);
        } else if (v instanceof String) {
            return CodedOutputByteBufferNano.computeStringSize(n, (String) v);
        } else if (v instanceof byte[]) {
            return CodedOutputByteBufferNano.computeBytesSize(n, (byte[]) v);
        } else if (v instanceof MessageNano) {
            return CodedOutputByteBufferNano.computeMessageSize(n, (MessageNano) v);
        }
        return 0;
    }

    private static Object read(CodedInputByteBufferNano in, Class<?> t, Object old)
            throws IOException, IllegalAccessException, InstantiationException {
        if (t == int.class || t == Integer.class) {
            return in.readInt32();
        } else if (t == long.class || t == Long.class) {
            return in.readInt64();
        } else if (t == boolean.class || t == Boolean.class) {
            return in.readBool();
        } else if (t == float.class || t == Float.class) {
            return in.readFloat();
        } else if (t == double.class || t == Double.class) {
            return in.readDouble();
        } else if (t == String.class) {
            return in.readString();
        } else if (t == byte[].class) {
            return in.readBytes();
        }
        MessageNano message = old != null ? (MessageNano) old : (MessageNano) t.newInstance();
        in.readMessage(message);
        return message;
    }
}
