package logging;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

/**
 * A click or check event for the log manager: the page, the element or action and its params.
 */
public class CheckItEvent {
    public int type;
    public ClientEvent.ElementPackage elementPackage;
    public String action;
    public String element;
    public String page;
    public String params;
    public String extraMessage;
    public ClientEvent.ContentPackage contentPackage;
    public ClientEvent.UrlPackage urlPackage;
    public ElementProvider elementProvider;
    public UrlProvider urlProvider;
    public boolean forceFlush;

    /** Supplies the element package when none is set on the event. */
    public interface ElementProvider {
        ClientEvent.ElementPackage toElementPackage();
    }

    /** Supplies the URL package when none is set on the event. */
    public interface UrlProvider {
        ClientEvent.UrlPackage toUrlPackage();
    }

    public boolean isForceFlush() {
        return forceFlush;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "CheckItEvent{type=" + type + ", page=" + page + ", element=" + element
                + ", action=" + action + ", params=" + params + "}";
    }
}
