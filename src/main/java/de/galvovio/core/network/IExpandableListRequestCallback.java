package de.galvovio.core.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implemented by classes who handle or want to know the expandable list response element
 */

public interface IExpandableListRequestCallback<I, T> {

    /**
     * parentItem and page say which group and page this result belongs to; parentItem may be null.
     */
    void onResponse(@NonNull T response, @Nullable I parentItem, int page);

    void onFailure(@Nullable I parentItem, int page,  @NonNull Throwable ex);

}
