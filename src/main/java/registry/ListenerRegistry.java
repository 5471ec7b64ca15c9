package registry;

import com.velbeno.livestream.longconnection.SCActionSignalMessageListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of the action-signal messages of a room, grouped by the simple name of the message
 * class they listen to.
 */
public class ListenerRegistry {
    public final Map<String, Group> listenerMap = new ConcurrentHashMap<>();

    public static class Group {
        @SuppressWarnings("rawtypes")
        public final List<SCActionSignalMessageListener> listeners = new CopyOnWriteArrayList<>();
    }

    public void add(String type, SCActionSignalMessageListener<?> listener) {
        Group group = listenerMap.computeIfAbsent(type, k -> new Group());
        group.listeners.add(listener);
    }

    /** Hands a batch of messages of one type to its listeners. */
    @SuppressWarnings("unchecked")
    public void dispatch(String type, List<?> messages) {
        Group group = listenerMap.get(type);
        if (group != null) {
            for (SCActionSignalMessageListener listener : group.listeners) {
                listener.onMessageListReceived(messages);
            }
        }
    }
}
