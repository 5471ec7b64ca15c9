/*
 * Immutable page record for logging that answers the LogPageBase getters from six stored fields,
 * while the other five getters always return null. equals accepts any LogPageBase and compares all
 * eleven getter slots. It also requires the other object to report null wherever this class does.
 * hashCode folds the same eleven slots in the same order, so objects that are equal from this side
 * hash alike.
 */
package app.log;

import androidx.annotation.NonNull;
import app.wire.DeviceStateMessage;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;

public final class LogPage extends LogPageBase {
    /**
     * Must be non-null: equals and hashCode call methods on it directly.
     */
    public final Integer page;
    public final String page2;
    /**
     * Must be non-null for the same reason as page.
     */
    public final Integer category;
    public final String subPages;

    public final String params;
    public final Integer status;

    public LogPage(Integer page, String page2, Integer category, String subPages, String params,
            String pageId, Integer status, ClientEvent.ContentPackage contentPackageOnLeave,
            DeviceStateMessage elementPackage, DeviceStateMessage contentPackage,
            Long createDuration, LogPageOption option) {
        this.page = page;
        this.page2 = page2;
        this.category = category;
        this.subPages = subPages;
        this.params = params;
        this.status = status;
    }

    @Override
    @NonNull
    public Integer getPage() {
        return page;
    }

    @Override
    public String getPage2() {
        return page2;
    }

    @Override
    @NonNull
    public Integer getCategory() {
        return category;
    }

    @Override
    public String getSubPages() {
        return subPages;
    }

    @Override
    public String getParams() {
        return params;
    }

    @Override
    public String getPageId() {
        return null;
    }
    @Override
    public Integer getStatus() {
        return status;
    }

    @Override
    public DeviceStateMessage getElementPackage() {
        return null;
    }

    @Override
    public DeviceStateMessage getContentPackage() {
        return null;
    }

    @Override
    public Long getCreateDuration() {
        return null;
    }

    @Override
    public ClientEvent.ContentPackage getContentPackageOnLeave() {
        return null;
    }

    /**
     * The five null-returning getters are printed through their calls, and extraName is printed as
     * a literal null.
     */
    @Override
    public String toString() {
        return "LogPage{"
                + "page=" + page
                + ", page2=" + page2
                + ", category=" + category
                + ", subPages=" + subPages
                + ", params=" + params
                + ", extraName=" + null
                + ", status=" + status
                + ", elementPackage=" + getElementPackage()
                + ", contentPackage=" + getContentPackage()
                + ", contentPackageOnLeave=" + getContentPackageOnLeave()
                + ", createDuration=" + getCreateDuration()
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LogPageBase subclass, so another implementation with the same values and
        // null extras compares equal from this side.
        if (o instanceof LogPageBase) {
            LogPageBase that = (LogPageBase) o;
            // page and category use equals directly, and the nullable strings and status use a
            // null-safe check where both null counts as equal. The remaining terms only require
            // the other side to return null, matching this class's own getters.
            return (this.page.equals(that.getPage()))
                    && (this.page2 == null ? that.getPage2() == null : this.page2.equals(that.getPage2()))
                    && (this.category.equals(that.getCategory()))
                    && (this.subPages == null ? that.getSubPages() == null : this.subPages.equals(that.getSubPages()))
                    && (this.params == null ? that.getParams() == null : this.params.equals(that.getParams()))
                    && (that.getPageId() == null)
                    && (this.status == null ? that.getStatus() == null : this.status.equals(that.getStatus()))
                    && (that.getContentPackageOnLeave() == null)
                    && (that.getElementPackage() == null)
                    && (that.getContentPackage() == null)
                    && (that.getCreateDuration() == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each slot is mixed in order: multiply by 1000003, then XOR the field's hash, using 0 for
        // a null field. For page = 5 the first round gives 1 * 1000003 ^ 5 = 1000006.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= page.hashCode();
        h$ *= 1000003;
        h$ ^= (page2 == null) ? 0 : page2.hashCode();
        h$ *= 1000003;
        h$ ^= category.hashCode();
        h$ *= 1000003;
        h$ ^= (subPages == null) ? 0 : subPages.hashCode();
        h$ *= 1000003;
        h$ ^= (params == null) ? 0 : params.hashCode();
        h$ *= 1000003;
        // The constant 0 slots here and below stand for the page id, element, content, duration
        // and on-leave values, which this class always reports as null.
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= (status == null) ? 0 : status.hashCode();
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        h$ *= 1000003;
        h$ ^= 0;
        return h$;
    }
}
