package com.velbeno.gifshow.log;

import android.os.SystemClock;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

import app.log.LogPageBase;

/**
 * One shown page (an activity or a page inside it) in the log page tree: what it is, who referred
 * to it, and when it was created, shown and hidden. ShowEventReporter turns it into show events.
 */
public class PageNode {
    private static int sNextIndex = 0;

    /** The activity page this node lives in; null for the activity page itself. */
    public final PageNode owner;
    public PageNode referrer;
    /** A positive id, unique in the process, reported as the url package's page id. */
    public final int index;

    public Integer page = 0;
    public Integer category = 0;
    public String typeKey;
    public String pageName = "";
    public String pageUrl = "";
    public String params = "";
    public String extraParams = "";
    public String pageTag;
    public String pageExtra;
    public Integer status;

    public final long createTime;
    public long showTime = 0;
    public long hideTime = -1;
    public long firstShowDelay = -1;
    public boolean stopped = true;
    public int showType = 1;
    public int showSeq = -1;
    public String lastPageKey;
    public String lastPageName;

    public ClientEvent.ElementPackage elementPackage;
    public ClientEvent.ContentPackage contentPackage;
    public ClientEvent.ContentPackage leaveContentPackage;

    public PageNode(PageNode owner, LogPageBase descriptor, PageNode referrer, long createTime) {
        this.owner = owner;
        this.referrer = referrer;
        this.createTime = createTime;
        synchronized (PageNode.class) {
            this.index = ++sNextIndex;
        }
        update(descriptor);
    }

    public PageNode(PageNode owner, LogPageBase descriptor, PageNode referrer) {
        this(owner, descriptor, referrer, SystemClock.elapsedRealtime());
    }

    /** The descriptor's page code; 0 for a page without one. */
    public int getPageId() {
        return page == null ? 0 : page;
    }

    /** Takes the descriptor's page, category, name (its params) and url (its sub pages). */
    public void update(LogPageBase descriptor) {
        if (descriptor == null) {
            return;
        }
        page = descriptor.getPage();
        category = descriptor.getCategory();
        typeKey = descriptor.getPage2();
        params = descriptor.getParams() == null ? "" : descriptor.getParams();
        pageName = params;
        if (descriptor.getSubPages() != null) {
            pageUrl = descriptor.getSubPages();
        }
        if (descriptor.getStatus() != null) {
            status = descriptor.getStatus();
        }
    }

    public ClientEvent.UrlPackage toUrlPackage() {
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = getPageId();
        urlPackage.category = category == null ? 0 : category;
        urlPackage.pageName = pageName == null ? "" : pageName;
        urlPackage.pageUrl = pageUrl == null ? "" : pageUrl;
        urlPackage.params = params == null ? "" : params;
        urlPackage.extraParams = extraParams == null ? "" : extraParams;
        urlPackage.pageId = index;
        if (referrer != null) {
            urlPackage.referUrl = referrer.pageUrl == null ? "" : referrer.pageUrl;
            urlPackage.referPageName = referrer.pageName == null ? "" : referrer.pageName;
        }
        return urlPackage;
    }

    public ClientEvent.PagePackage toPackage() {
        ClientEvent.PagePackage pagePackage = new ClientEvent.PagePackage();
        pagePackage.name = pageName == null ? "" : pageName;
        pagePackage.params = params == null ? "" : params;
        pagePackage.urlPackage = toUrlPackage();
        return pagePackage;
    }
}
