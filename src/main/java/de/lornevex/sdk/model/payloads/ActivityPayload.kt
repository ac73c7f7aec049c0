package de.lornevex.sdk.model.payloads

/**
 * The typed content of an activity; ActivityTypeAdapter picks the class by the activity's type.
 */
interface ActivityPayload
