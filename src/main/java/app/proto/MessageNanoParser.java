/*
 * Parses a byte array into an instance of a given nano message class by calling that class's
 * static parseFrom(byte[]) through reflection. The method is looked up on the first call and
 * cached, and failures are logged and turned into a null result.
 */
package app.proto;

import android.util.Log;

import com.google.protobuf.nano.MessageNano;

import logging.Logger;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MessageNanoParser<T extends MessageNano> implements ThrowingFunction, Function {
    /**
     * Null until the first apply; getDeclaredMethod finds only methods declared on mClazz itself,
     * not inherited ones.
     */
    public Method parseMethod = null;
    public Class<T> mClazz;

    public MessageNanoParser(Class<T> clazz) {
        this.mClazz = clazz;
    }

    @Nullable
    @Override
    public Object apply(Object o) {
        byte[] bytes = (byte[]) o;
        MessageNano result = null;
        try {
            if (this.parseMethod == null) {
                this.parseMethod = mClazz.getDeclaredMethod("parseFrom", byte[].class);
            }
            // The null receiver works only because parseFrom is invoked as a static method.
            result = (MessageNano) parseMethod.invoke(null, bytes);
        } catch (NoSuchMethodException e) {
            Logger.log("failed to MessageNanoParser", Log.getStackTraceString(e));
        } catch (IllegalAccessException e) {
            Logger.log("failed to MessageNanoParser", Log.getStackTraceString(e));
        } catch (InvocationTargetException e) {
            // Errors thrown inside parseFrom, such as a bad payload, arrive wrapped here and also
            // end as null.
            Logger.log("failed to MessageNanoParser", Log.getStackTraceString(e));
        }

        return result;
    }

    @Override
    public String toString() {
        return "MessageNanoParser{" +
                "mClazz=" + mClazz +
                '}';
    }
}
