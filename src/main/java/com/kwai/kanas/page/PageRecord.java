/*
 * Holds one page visit: the name, identity and event id from PageInfo, a refer page, a random
 * uuid, and times in SystemClock.elapsedRealtime milliseconds. The constructor stamps the creation
 * time, onEnter and onLeave stamp visit times, and getStayLength, hasEnteredOnce,
 * hasEnteredOrResumed and isLeaved read those times back. update refreshes params, details and
 * action type from a later PageInfo, while common params are copied once at construction.
 */
package com.kwai.kanas.page;

import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.interfaces.CommonParamsImpl;
import com.kwai.kanas.interfaces.PageInfo;

import page.ActivityPageRecord;
import page.ElementDescriptor;

import java.util.UUID;

@Keep
public class PageRecord {
    public final String name;
    public final String identity;
    public final String eventId;
    /**
     * Previous page in the chain; toString prints it recursively, so long chains give long
     * strings.
     */
    public final PageRecord referPage;
    public final UUID uuid;
    public ActivityPageRecord mActivityPageRecord;
    private String mDetails;
    /**
     * -1 marks a time not yet recorded; hasEnteredOnce and hasEnteredOrResumed test against it
     * with > 0 and < 0.
     */
    private long mEnterTime = -1, mCreatedTime = -1, mCreatePageCost = -1, mLeaveTime = -1;
    private String mParams;
    private ElementDescriptor mElement;
    private int mPageType;
    private int mActionType;
    private CommonParams mCommonParams;

    public PageRecord(
            @Nullable ActivityPageRecord activityPageRecord,
            @NonNull PageInfo pageInfo,
            @Nullable PageRecord referPage,
            @Nullable Long beginTime) {
        this.name = pageInfo.name();
        this.identity = pageInfo.identity();
        this.eventId = pageInfo.eventId();
        this.referPage = referPage;
        this.uuid = UUID.randomUUID();
        // A caller-supplied beginTime lets creation cost start before construction; it should use
        // the same clock as onEnter's argument, since getCreatePageCost is their difference.
        this.mCreatedTime = beginTime == null ? SystemClock.elapsedRealtime() : beginTime.longValue();
        this.mActivityPageRecord = activityPageRecord;
        this.mParams = pageInfo.params();
        this.mDetails = pageInfo.details();
        this.mPageType = pageInfo.pageType();
        this.mActionType = pageInfo.actionType();
        // Copies sdkName, subBiz, needEncrypt, realtime and container into a new CommonParams; the
        // cast requires CommonParams.builder() to return a CommonParamsImpl.Builder.
        CommonParams.Builder builder = CommonParams.builder();
        String sdkName = pageInfo.commonParams().sdkName();
        CommonParamsImpl.Builder paramsBuilder = (CommonParamsImpl.Builder) builder;
        paramsBuilder.sdkName = sdkName;
        paramsBuilder.subBiz = pageInfo.commonParams().subBiz();
        paramsBuilder.needEncrypt(pageInfo.commonParams().needEncrypt());
        paramsBuilder.realtime(pageInfo.commonParams().realtime());
        paramsBuilder.container(pageInfo.commonParams().container());
        this.mCommonParams = paramsBuilder.build();
    }

    public int getActionType() {
        return this.mActionType;
    }

    public CommonParams getCommonParams() {
        return this.mCommonParams;
    }

    public long getCreatePageCost() {
        return this.mCreatePageCost;
    }

    public String getDetails() {
        return this.mDetails;
    }

    public ElementDescriptor getElement() {
        return this.mElement;
    }

    public int getPageType() {
        return this.mPageType;
    }

    public String getParams() {
        return this.mParams;
    }

    /**
     * Enter at 5000 and leave at 8000 give 3000. Before any leave, or after a re-enter resets
     * mLeaveTime to -1, the result is negative.
     */
    public long getStayLength() {
        return this.mLeaveTime - this.mEnterTime;
    }

    public boolean hasEnteredOnce() {
        return this.mEnterTime > 0L;
    }

    public boolean hasEnteredOrResumed() {
        // True while the page is entered and no leave has been recorded since the last enter.
        return this.mEnterTime > 0L && this.mLeaveTime < 0L;
    }

    public boolean isLeaved() {
        return this.mLeaveTime > this.mEnterTime;
    }

    /**
     * The first enter fixes the creation cost, for example created at 1000 and entered at 1300
     * gives 300. Later enters keep that cost and clear the leave time instead, so the record reads
     * as resumed.
     */
    public void onEnter(long elapsedTime) {
        this.mEnterTime = elapsedTime;
        if (this.mCreatePageCost < 0L) {
            this.mCreatePageCost = this.mEnterTime - this.mCreatedTime;
        } else {
            this.mLeaveTime = -1L;
        }

    }

    public void onLeave(long elapsedTime) {
        this.mLeaveTime = elapsedTime;
    }

    public void setElement(ElementDescriptor element) {
        this.mElement = element;
    }

    @Override
    public String toString() {
        return "PageRecord{uuid=" + this.uuid + ", name='" + this.name + '\'' + ", identity='" + this.identity + '\'' + ", referPage=" + this.referPage + ", mDetails='" + this.mDetails + '\'' + ", mEnterTime=" + this.mEnterTime + ", mCreatedTime=" + this.mCreatedTime + ", mCreatePageCost=" + this.mCreatePageCost + ", mLeaveTime=" + this.mLeaveTime + ", stayLength : " + this.getStayLength() + ", mParams='" + this.mParams + '\'' + ", mElement=" + this.mElement + ", mPageType=" + this.mPageType + ", mActionType=" + this.mActionType + ", mCommonParams=" + this.mCommonParams + '}';
    }

    /**
     * Params and details are replaced only by non-null values, while the action type is always
     * overwritten.
     */
    public void update(@NonNull PageInfo pageInfo) {
        if (pageInfo.params() != null) {
            this.mParams = pageInfo.params();
        }

        if (pageInfo.details() != null) {
            this.mDetails = pageInfo.details();
        }

        this.mActionType = pageInfo.actionType();
    }
}
