package app.log;

import annotation.NonNull2;
import app.wire.DeviceStateMessage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * page and category are marked NonNull2 because LogPage.equals and hashCode dereference them
 * without checking for null.
 */
public abstract class LogPageBase {
    @NonNull2
    public abstract Integer getPage();

    public abstract String getPage2();

    @NonNull2
    public abstract Integer getCategory();

    public abstract String getSubPages();

    public abstract String getParams();

    public abstract String getPageId();

    public abstract Integer getStatus();

    public abstract DeviceStateMessage getElementPackage();

    public abstract DeviceStateMessage getContentPackage();

    public abstract Long getCreateDuration();

    public abstract ClientEvent.d_2 getContentPackageOnLeave();
}
