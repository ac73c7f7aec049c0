package de.galvovio.core.view.matchCenter;

import androidx.fragment.app.Fragment;

/**
 * Factory for fragments that are created on demand.
 */
public interface IFragmentFactory {

    /**
     * Creates and returns a fragment instance.
     * @return The created fragment instance.
     */
    Fragment createFragment();
}
