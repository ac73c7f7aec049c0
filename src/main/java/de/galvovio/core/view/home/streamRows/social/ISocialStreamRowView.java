package de.galvovio.core.view.home.streamRows.social;

import de.galvovio.core.view.home.streamRows.IStreamRowView;

/**
 * Interface used to highlight row views that are based on social stream cards.
 */
public interface ISocialStreamRowView extends IStreamRowView {
}
