/*
 * Declares an empty interface with no members for implementers to provide.
 */
package de.lornevex.sdk

interface PublicApi {
}
