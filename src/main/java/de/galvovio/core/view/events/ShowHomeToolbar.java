/*
 * Empty class with no fields or methods, so only its type distinguishes it.
 */
package de.galvovio.core.view.events;

public class ShowHomeToolbar {
}
