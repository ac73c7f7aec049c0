/*
 * Turns a LoadingState into brief feedback. Success fades in both the icon and the message, and
 * error fades in the message only. Either one is hidden again 1250 ms later through a callback
 * posted on this view. Idle and loading hide the status right away, and a null state is ignored,
 * leaving whatever is shown.
 */
package de.valvator.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import de.valvator.android.R
import de.valvator.android.common.LoadingState
import de.valvator.android.databinding.ViewLoadingStatusBinding
import de.valvator.android.extensions.fadeIn
import de.valvator.android.extensions.fadeOut

class LoadingStatusView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ViewLoadingStatusBinding

    init {
        inflateBinding(context)
    }

    private fun hideStatus() {
        binding.iconView.fadeOut()
        binding.statusText.fadeOut()
    }

    private fun showError() {
        binding.iconView.fadeOut()
        binding.statusText.fadeIn()
        binding.statusText.text = context.getString(R.string.loadIssue)
        // The hide runs on the view's message queue 1250 ms later, independent of any state set in
        // between.
        postDelayed({
            onErrorTimeout()
        }, 1250)
    }

    private fun onErrorTimeout() {
        hideStatus()
    }

    private fun showSuccess() {
        binding.iconView.fadeIn()
        binding.statusText.fadeIn()
        binding.statusText.text = context.getString(R.string.loadSuccess)
        postDelayed({
            onSuccessTimeout()
        }, 1250)
    }

    private fun onSuccessTimeout() {
        hideStatus()
    }

    fun setLoadingState(loadingState: LoadingState?) {
        if (loadingState == null) return
        // Any LoadingState value not listed leaves the view unchanged.
        when(loadingState) {
            LoadingState.IDLE -> hideStatus()
            LoadingState.SUCCESS -> showSuccess()
            LoadingState.ERROR -> showError()
            LoadingState.LOADING -> hideStatus()
            else -> {
                // nop
            }
        }
    }

    private fun inflateBinding(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this view; the !! throws
        // if no binding is returned.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_loading_status,
            this,
            true
        )!!
    }
}
