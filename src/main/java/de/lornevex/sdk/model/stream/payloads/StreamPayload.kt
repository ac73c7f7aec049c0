package de.lornevex.sdk.model.stream.payloads

/** The typed content of a stream entry. */
interface StreamPayload
