package de.lornevex.sdk.config

/**
 * Where the SDK's backend is: the base URL of every API call and the club whose data the |clubId| placeholder asks for.
 */
open class EndpointConfiguration(
    val baseUrl: String,
    val clubId: Int
)
