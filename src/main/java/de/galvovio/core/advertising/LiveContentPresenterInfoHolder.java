/*
 * Supplies presenter info for live content, given whether presentation restriction is on.
 */
package de.galvovio.core.advertising;

import androidx.annotation.NonNull;

public interface LiveContentPresenterInfoHolder {

    @NonNull
    LiveContentPresenterInfo getLiveContentPresenterInfo(boolean presentationRestrictionEnabled);

}
