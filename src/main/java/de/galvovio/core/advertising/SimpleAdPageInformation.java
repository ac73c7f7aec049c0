/*
 * Ad page information that returns its stored ad id field as is.
 */
package de.galvovio.core.advertising;

public class SimpleAdPageInformation extends AbstractAdPageInformation {

    private Long adId;

    @Override
    public Long getAdId() {
        return adId;
    }

}
