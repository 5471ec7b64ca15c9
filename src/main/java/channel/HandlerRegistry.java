package channel;

import app.rpc.MessageCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The handler of each incoming message type (payload type of the frame). */
public class HandlerRegistry {
    @SuppressWarnings("rawtypes")
    public final Map<Integer, MessageCallback> handlers = new ConcurrentHashMap<>();

    @SuppressWarnings("rawtypes")
    public void register(int type, MessageCallback handler) {
        handlers.put(type, handler);
    }
}
