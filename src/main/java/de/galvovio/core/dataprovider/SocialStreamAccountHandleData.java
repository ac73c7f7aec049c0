/*
 * A data sub-module adding no fields or overrides to BaseDataSubModule.
 */
package de.galvovio.core.dataprovider;

import java.util.HashMap;

public class SocialStreamAccountHandleData extends BaseDataSubModule {
    public SocialStreamAccountHandleData() {
        new HashMap<>();
    }
}
