package de.galvovio.core.dataprovider;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

/**
 * Configuration interface for the initialization of a {@link Data} instance.
 */
public interface IDataConfiguration {

    /**
     * An optional reference to a raw resource (in the {@code res/raw} folder).
     *
     * @return an optional reference to a raw resource
     */
    @Nullable
    @RawRes
    Integer getRawResourceId();
}
