package de.lornevex.sdk.model.payloads

/**
 * The typed content of a match event; MatchEventTypeAdapter picks the class by the event's type.
 */
interface MatchEventPayload
