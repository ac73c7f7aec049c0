package de.lornevex.sdk.config

/**
 * How much of each HTTP exchange the SDK logs; LornevexService maps it onto HttpLoggingInterceptor's levels.
 */
enum class LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
