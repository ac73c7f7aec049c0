package de.galvovio.core.network;

import androidx.annotation.Nullable;

/**
 * Basic interface for all server responses
 */

public interface IBackendResponse<T> {

    /**
     * The payload may be null, so callers must check it before use.
     */
    @Nullable
    public T getData();

}
