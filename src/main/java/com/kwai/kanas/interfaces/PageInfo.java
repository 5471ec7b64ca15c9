/*
 * A page description fixed at construction and built only through its Builder. The builder keeps
 * each value it is given, and build() checks that a name is present. Anything left unset is filled
 * in the private constructor. Identity and commonParams get defaults there, the other references
 * stay null, and the int fields stay 0.
 */
package com.kwai.kanas.interfaces;

import java.util.UUID;

/**
 * A page the analytics records: its name and identity, its params and details, and how it was
 * entered. Built with builder(); only the name is required.
 */
public final class PageInfo {
    private final String name;
    private final String identity;
    private final String eventId;
    private final String params;
    private final String details;
    private final int pageType;
    private final int actionType;
    /**
     * actionId and actionTimestamp are boxed so that "not given" is null. pageType and actionType
     * are primitives, so an unset one reads as 0.
     */
    private final Integer actionId;
    private final Long actionTimestamp;
    private final CommonParams commonParams;

    private PageInfo(Builder b) {
        this.name = b.name;
        // Without an explicit identity, each built PageInfo gets a fresh random UUID. Two builds
        // from the same builder therefore carry different identities.
        this.identity = b.identity != null ? b.identity : UUID.randomUUID().toString();
        this.eventId = b.eventId;
        this.params = b.params;
        this.details = b.details;
        this.pageType = b.pageType;
        this.actionType = b.actionType;
        this.actionId = b.actionId;
        this.actionTimestamp = b.actionTimestamp;
        // With no params given, this falls back to CommonParams.builder().build(). That yields
        // container "NATIVE", needEncrypt and realtime false, and a null sdkName, subBiz and
        // h5ExtraAttr.
        this.commonParams = b.commonParams != null ? b.commonParams : CommonParams.builder().build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public String name() {
        return name;
    }

    public String identity() {
        return identity;
    }

    public String eventId() {
        return eventId;
    }

    public String params() {
        return params;
    }

    public String details() {
        return details;
    }

    public int pageType() {
        return pageType;
    }

    public int actionType() {
        return actionType;
    }

    /** The id of the action that entered the page, if any. */
    public Integer actionId() {
        return actionId;
    }

    /** When that action happened (elapsedRealtime), if known. */
    public Long actionTimestamp() {
        return actionTimestamp;
    }

    public CommonParams commonParams() {
        return commonParams;
    }

    public static final class Builder {
        private String name;
        private String identity;
        private String eventId;
        private String params;
        private String details;
        private int pageType;
        private int actionType;
        private Integer actionId;
        private Long actionTimestamp;
        /**
         * The setters store values as given with no checks; each setter returns this so calls can
         * be chained. A builder can call build() more than once, and each call makes a new
         * PageInfo.
         */
        private CommonParams commonParams;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder identity(String identity) {
            this.identity = identity;
            return this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder params(String params) {
            this.params = params;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder actionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder actionId(Integer actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder actionTimestamp(Long actionTimestamp) {
            this.actionTimestamp = actionTimestamp;
            return this;
        }

        public Builder commonParams(CommonParams commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        public PageInfo build() {
            // Only a null name is rejected. An empty string passes, and identity, params and the
            // other fields may stay unset.
            if (name == null) {
                throw new IllegalStateException("Missing required properties: name");
            }
            return new PageInfo(this);
        }
    }
}
