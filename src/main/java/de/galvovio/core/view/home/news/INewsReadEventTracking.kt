/*
 * Declares an empty marker interface that requires no members of its implementers.
 */
package de.galvovio.core.view.home.news

interface INewsReadEventTracking {
}
