package de.galvovio.core.advertising;

/**
 * This interface should *only* be applied on a view that deals with advertising; it tells the view's ad format.
 */
public interface IEbAdView {

    long getAdFormat();
}
