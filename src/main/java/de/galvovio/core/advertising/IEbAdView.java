package de.galvovio.core.advertising;

/**
 * This marker interface should *only* be applied on a view that deals with advertising.
 */
public interface IEbAdView {
}
