/*
 * Abstract getter contract for a logged page, implemented by LogPage and compared against in
 * LogPage.equals. Only getPage and getCategory are marked non-null; every other getter may return
 * null.
 */
package app.log;

import androidx.annotation.NonNull;
import app.wire.DeviceStateMessage;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;

public abstract class LogPageBase {
    @NonNull
    public abstract Integer getPage();

    public abstract String getPage2();

    @NonNull
    public abstract Integer getCategory();

    public abstract String getSubPages();

    public abstract String getParams();

    public abstract String getPageId();

    public abstract Integer getStatus();

    public abstract DeviceStateMessage getElementPackage();

    public abstract DeviceStateMessage getContentPackage();

    public abstract Long getCreateDuration();

    public abstract ClientEvent.ContentPackage getContentPackageOnLeave();
}
