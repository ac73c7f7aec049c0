/*
 * Stand-in for the Smart Display SDK's ad status (com.smartadserver.android.library.model.SASAdStatus), an ad
 * service that is not served.
 */
package com.smartadserver.android.library.model;

public enum SASAdStatus {
    NOT_AVAILABLE,
    LOADING
}
