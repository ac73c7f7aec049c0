/*
 * Stand-in for the Marketing Cloud SDK's start result (com.salesforce.marketingcloud.InitializationStatus), a
 * marketing service that is not served: how the start ended, and why it failed.
 */
package com.salesforce.marketingcloud;

public class InitializationStatus {

    public enum Status {
        SUCCESS,
        FAILED
    }

    private final Status status;
    private final String errorMessage;

    public InitializationStatus(Status status, String errorMessage) {
        this.status = status;
        this.errorMessage = errorMessage;
    }

    public Status status() {
        return status;
    }

    public String errorMessage() {
        return errorMessage;
    }
}
