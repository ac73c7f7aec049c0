package de.galvovio.core.advertising;

/**
 * A page that can show ads and is mapped to ad page information.
 */
public interface AdPage {
}
