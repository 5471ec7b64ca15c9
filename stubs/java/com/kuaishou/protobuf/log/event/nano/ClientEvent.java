// Stand-in for the maker's client-event proto library (com.kuaishou.protobuf.log.event.nano): nano
// messages with the fields this app reads and writes; FieldOrderNano serializes them.
package com.kuaishou.protobuf.log.event.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

public interface ClientEvent {

    final class UrlPackage extends FieldOrderNano {
        public int category;
        public int page;
        public String pageName = "";
        public String pageUrl = "";
        public String params = "";
        public String extraParams = "";
        public String referUrl = "";
        public String referPageName = "";
        public int pageId;
        public String identity = "";
        public int pageType;
    }

    /**
     * FieldOrderNano numbers these fields by name, so action is 1, action2 2, index 3, name 4,
     * params 5, type 6 and value 7, whereas generated nano classes take their numbers from the
     * .proto, so the bytes need not match the real library's.
     */
    final class ElementPackage extends FieldOrderNano {
        public int type;
        public int action;
        public String name = "";
        public String params = "";
        public int index;
        public double value;
        public String action2 = "";
    }

    final class ContentPackage extends FieldOrderNano {
        public String identity = "";
        public String params = "";
    }

    final class AreaPackage extends FieldOrderNano {
        public String name = "";
        public String params = "";
    }

    final class ClickEvent extends FieldOrderNano {
        public int type;
        public int direction;
        public String extraMessage = "";
        public ContentPackage contentPackage;
        public ElementPackage elementPackage;
        public ElementPackage referElementPackage;
        public UrlPackage urlPackage;
        public UrlPackage referUrlPackage;
        public String contentWrapper = "";
        public AreaPackage areaPackage;
    }

    final class ShowEvent extends FieldOrderNano {
        public int type;
        public int action;
        public int status;
        public long timeCost;
        public long stayLength;
        public int showType;
        public int subAction;
        public int pageShowSeq;
        public ContentPackage contentPackage;
        public ElementPackage elementPackage;
        public ElementPackage referElementPackage;
        public UrlPackage urlPackage;
        public UrlPackage referUrlPackage;
        public String contentWrapper = "";
        public AreaPackage areaPackage;
        /** How the page was entered (1 enter, 3 re-enter, ...). */
        public int actionType;
        /** Whether this show is the page's first load. */
        public boolean firstLoad;
        /** Whether the show is of a sub page (a fragment inside the page). */
        public boolean subPage;
    }

    final class ExceptionEvent extends FieldOrderNano {
        public int type;
        public String message = "";
        public String flag = "";
        public ElementPackage elementpackage;
        public UrlPackage urlPackage;
    }

    final class CustomEvent extends FieldOrderNano {
        public String key = "";
        public String value = "";
        public UrlPackage urlPackage;
    }

    final class ResultPackage extends FieldOrderNano {
        public int code;
        public String message = "";
        public String domain = "";
    }

    final class TaskDetailPackage extends FieldOrderNano {
        public String params = "";
    }

    final class TaskEvent extends FieldOrderNano {
        public int type;
        public int action;
        public int status;
        public int trigger;
        public String sessionId = "";
        public String taskFlowId = "";
        public ElementPackage elementPackage;
        public UrlPackage urlPackage;
        public ResultPackage resultPackage;
        public app.proto.nano.MainMessage taskDetailPackage;
        public String action2 = "";
        public app.wire.DeviceStateMessage contentPackage;
        public UrlPackage referUrlPackage;
        public float ratio;
        public String contentWrapper = "";
    }

    final class ActionPackage extends FieldOrderNano {
        public String action = "";
        public String params = "";
    }

    final class PagePackage extends FieldOrderNano {
        public String name = "";
        public String params = "";
        public UrlPackage urlPackage;
    }

    final class EventPackage extends FieldOrderNano {
        public ClickEvent clickEvent;
        public ShowEvent showEvent;
        public TaskEvent taskEvent;
        public CustomEvent customEvent;
        public ExceptionEvent exceptionEvent;
    }

    final class EventWrapper extends FieldOrderNano {
        public EventPackage eventPackage;
    }

    final class EventBuilder extends FieldOrderNano {
        public EventPackage eventPackage;
    }
}
