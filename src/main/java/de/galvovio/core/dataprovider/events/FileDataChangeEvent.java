/*
 * Abstract event type with no members, usable only through subclasses.
 */
package de.galvovio.core.dataprovider.events;

public abstract class FileDataChangeEvent {
}
