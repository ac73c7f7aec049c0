// Stand-in for the sticky-headers library (com.brandongogetap:stickyheaders), which no registry serves.
package com.brandongogetap.stickyheaders.exposed;

/** Marks an item of {@link StickyHeaderHandler#getAdapterData()} as a header that sticks to the top. */
public interface StickyHeader {
}
