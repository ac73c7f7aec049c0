package de.galvovio.core.network;

import androidx.annotation.NonNull;

/**
 * all classes who handle or want to know the response element
 */

public interface IRequestCallback<T> {

    /**
     * The response is never null; failures go to onFailure instead.
     */
    void onResponse(@NonNull T response);
    void onFailure(Throwable t);

}
