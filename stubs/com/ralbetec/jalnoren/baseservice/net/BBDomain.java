/* Stand-in for the maker's base-service BBDomain: a switch between a release and a debug domain. */
package com.ralbetec.jalnoren.baseservice.net;

public class BBDomain {
    /** Setting that selects the debug domain; unset, the release domain is used. */
    public static final String DEBUG_PROPERTY = "bb.domain.debug";

    private final String releaseDomain;
    private final String debugDomain;

    private BBDomain(Builder builder) {
        releaseDomain = builder.releaseDomain;
        debugDomain = builder.debugDomain;
    }

    public String getUrl() {
        return Boolean.getBoolean(DEBUG_PROPERTY) ? debugDomain : releaseDomain;
    }

    public static class Builder {
        private String releaseDomain;
        private String debugDomain;

        /** The title and tag name the switch in the maker's debug panel; nothing shows it here. */
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Builder setReleaseDomain(String releaseDomain) {
            this.releaseDomain = releaseDomain;
            return this;
        }

        public Builder setDebugDomain(String debugDomain) {
            this.debugDomain = debugDomain;
            return this;
        }

        public BBDomain build() {
            return new BBDomain(this);
        }
    }
}
