/*
 * Reports the outcome of a refresh as one boolean success flag.
 */
package de.galvovio.core.dataprovider;

public interface IRefreshCallback {
    void onRefreshResult(boolean success);
}
