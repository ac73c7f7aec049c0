/*
 * Receives paged list results or failures, with counts of loaded pages and the page involved.
 */
package de.galvovio.core.network;

import androidx.annotation.NonNull;

public interface IPageableListRequestCallback<T> {

    void onResponse(@NonNull T response, int loadedPages, int currentlyLoadedPage);

    void onFailure(int currentlyLoadedPages, int currentlyLoadingPage, Throwable ex);

}
