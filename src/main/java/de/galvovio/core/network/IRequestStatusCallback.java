package de.galvovio.core.network;

import androidx.annotation.Nullable;

/**
 * generic callback for void responses
 */

public interface IRequestStatusCallback {

    void onResponse();
    /**
     * The throwable may be null, so a failure can arrive without a cause.
     */
    void onFailure(@Nullable Throwable ex);
}
