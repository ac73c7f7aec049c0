/*
 * Compose Saver that stores an AdState as its advertisement's Bundle and rebuilds a fresh AdState
 * from that Bundle on restore.
 */
package com.velrolia.sdk_presentation_compose

import android.os.Bundle
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

internal object AdStateSaver : Saver<AdState, Bundle> {
    override fun SaverScope.save(value: AdState): Bundle {
        return value.saveState()
    }

    override fun restore(value: Bundle): AdState {
        return AdState(value)
    }
}
