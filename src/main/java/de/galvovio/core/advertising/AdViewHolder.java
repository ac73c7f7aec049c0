package de.galvovio.core.advertising;

/**
 * Marker interface for view holders that show ads.
 */
public interface AdViewHolder {
}
