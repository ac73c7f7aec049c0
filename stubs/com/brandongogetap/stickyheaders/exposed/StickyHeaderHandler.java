// Stand-in for the sticky-headers library (com.brandongogetap:stickyheaders), which no registry serves.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

/** Hands the adapter's items, at the adapter's positions, to the StickyLayoutManager. */
public interface StickyHeaderHandler {

    List<?> getAdapterData();
}
