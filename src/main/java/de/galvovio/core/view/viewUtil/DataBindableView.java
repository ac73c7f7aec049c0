/*
 * Lets a view take a value of type Data to display it.
 */
package de.galvovio.core.view.viewUtil;

import androidx.annotation.NonNull;

public interface DataBindableView<Data>
{
    void bindData(@NonNull Data data);
}
