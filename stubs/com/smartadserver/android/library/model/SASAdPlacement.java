/*
 * Stand-in for the Smart Display SDK's ad placement (com.smartadserver.android.library.model.SASAdPlacement),
 * an ad service that is not served: where an ad would be requested, by page id or page name.
 */
package com.smartadserver.android.library.model;

public class SASAdPlacement {
    private final long siteId;
    private final String pageId;
    private final long formatId;
    private final String keywordTargeting;

    public SASAdPlacement(long siteId, long pageId, long formatId, String keywordTargeting) {
        this(siteId, String.valueOf(pageId), formatId, keywordTargeting);
    }

    public SASAdPlacement(long siteId, String pageId, long formatId, String keywordTargeting) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
        this.keywordTargeting = keywordTargeting;
    }

    @Override
    public String toString() {
        return "SASAdPlacement(siteId=" + siteId + ", pageId=" + pageId + ", formatId=" + formatId
                + ", target=" + keywordTargeting + ")";
    }
}
