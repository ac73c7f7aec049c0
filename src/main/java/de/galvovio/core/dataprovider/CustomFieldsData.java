/*
 * Keeps the loaded list of custom key/value fields, reloaded on a fixed interval, and lets callers
 * look up a single value by its key.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.CustomFieldsChangedEvent;
import de.galvovio.core.dataprovider.events.CustomFieldsLoadingChangedEvent;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.CustomField;

public class CustomFieldsData extends AData<CustomField[]> {

    @Override
    @NonNull
    protected Object getUpdateEvent() {
        return new CustomFieldsChangedEvent();
    }

    @NonNull
    @Override
    protected Object getLoadingEvent() {
        return new CustomFieldsLoadingChangedEvent();
    }

    @Override
    protected long getReloadIntervalMs() {
        // 10 * 60 * 1000 = 600,000 ms, a reload interval of ten minutes.
        return 10 * 60 * 1000;
    }

    @Override
    protected void requestData(@NonNull final Network network, @NonNull final IRequestCallback<CustomField[]> callback) {
        network.getCustomFields(callback);
    }

    @Nullable
    public String findFieldValue(String name) {
        CustomField[] customFields = getData();
        // Returns null both when the name is null and when no fields are loaded yet, so a null
        // result does not tell a missing key apart from missing data.
        if (name == null || customFields == null)
            return null;
        // Scans the array in order and the first match wins. For example, with fields
        // [(a,1),(a,2)], looking up a returns 1.
        for (CustomField field : customFields) {
            if (field.getKey().equals(name))
                return field.getValue();
        }
        return null;
    }

    @Nullable
    @Override
    protected Class<CustomField[]> getDataClass() {
        return CustomField[].class;
    }
}
