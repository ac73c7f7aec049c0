package de.lornevex.sdk.model

/** MARK:- Network States **/
enum class Status {
    /**
     * Every NetworkState holds one of these; FAILED has no preset instance.
     */
    RUNNING,
    SUCCESS,
    FAILED
}
