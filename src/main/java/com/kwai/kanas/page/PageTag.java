package com.kwai.kanas.page;

/**
 * Names one page record: the hash of the Activity that holds it and the page's identity there.
 */
public class PageTag {
    public final int activityHash;
    public final String identity;

    public PageTag(int activityHash, String identity) {
        this.activityHash = activityHash;
        this.identity = identity;
    }

    public int getActivityHash() {
        return activityHash;
    }

    public String getIdentity() {
        return identity;
    }
}
