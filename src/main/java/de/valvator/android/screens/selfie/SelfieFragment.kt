/*
 * Runs a selfie screen: a Fotoapparat camera preview, managed through CameraUtil, captures a
 * scaled photo that the user can review, run through GPUImage post filters, and then save or
 * share. The single selfieState field is assigned only inside transitionTo. Its value decides
 * which panels show, whether the back-press callback is enabled, and when the camera starts or
 * stops and the held bitmap is released. Lifecycle callbacks start and stop the camera and push
 * the state forward. View-model LiveData delivers pre filters, post filters and location, which
 * are forwarded to SelfieFiltersContainer and PostFilterAdapter. Camera and storage permission
 * results feed back into the same state flow.
 */
package de.valvator.android.screens.selfie

import android.animation.Animator
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import de.valvator.android.R
import de.valvator.android.common.AppPermissionsUtil
import de.valvator.android.data.SharedPrefsData
import de.valvator.android.data.model.selfie.PostSelfieFilter
import de.valvator.android.data.model.selfie.PreSelfieFilter
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.geolocation.GeoLocationViewModel
import de.galvovio.core.util.L
import de.galvovio.core.util.SimpleAnimationListener
import de.galvovio.core.view.viewUtil.AndroidAnimationBuilder

import io.fotoapparat.Fotoapparat
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.parameter.Flash
import io.fotoapparat.preview.Frame
import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.WhenDoneListener
import io.fotoapparat.result.transformer.scaled
import io.fotoapparat.selector.autoFlash
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import io.fotoapparat.view.CameraView

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView

/**
 * Receives post-filter taps through ItemClickListener and pre-filter selections from
 * SelfieFiltersContainer. onViewCreated must run before the other methods, because it sets the
 * lateinit cameraUtil and postFilterAdapter that they use.
 */
class SelfieFragment : Fragment(),
    ItemClickListener,
    SelfieFiltersContainer.FilterSelectedListener {

    /**
     * Scoped to the activity, so this fragment sees the same location data as other fragments of
     * that activity.
     */
    private val geoLocationLazy = activityViewModels<GeoLocationViewModel>()
    /**
     * Set in onViewCreated; every camera helper call below goes through it, so it must exist
     * before any of them runs.
     */
    private lateinit var cameraUtil: CameraUtil
    private val geoLocationViewModel: GeoLocationViewModel by geoLocationLazy

    /**
     * Scoped to this fragment, so the filter lists are reloaded when a new fragment instance is
     * created.
     */
    private val filtersViewModelLazy = viewModels<SelfieFiltersViewModel>()
    private val filtersViewModel: SelfieFiltersViewModel by filtersViewModelLazy

    private lateinit var postFilterAdapter: PostFilterAdapter

    /**
     * The location last written into the location-based filters; onLocationChanged ignores fixes
     * within 500 m of it.
     */
    private var lastLocation: Location? = null
    /**
     * Null until the first pre-filter emission; applyLocationToFilters does nothing while it is
     * null.
     */
    private var preSelfieFilters: List<PreSelfieFilter>? = null
    /**
     * Set only after fotoapparat.start() returns without an exception and cleared only after
     * stop() does the same; stopCamera and applyFlashMode read it.
     */
    private var cameraRunning = false
    /**
     * The captured photo held for review and filtering. releaseSelfieBitmap recycles it before a
     * new capture or a return to taking mode.
     */
    private var selfieBitmap: Bitmap? = null
    /**
     * Tracks which lens is active. It is passed to CameraUtil.processPhoto for every capture and
     * decides which lens switchCamera moves to next.
     */
    private var frontCameraActive: Boolean = false
    /**
     * Null until initCamera runs; every use goes through a safe call, so calls made while it is
     * null do nothing.
     */
    private var fotoapparat: Fotoapparat? = null

    /**
     * The same configuration object is reused for every lens switch in switchCamera and
     * resetCameraLens.
     */
    private val previewCameraConfiguration = CameraUtil.createConfiguration()

    /**
     * Applied to the camera by applyFlashMode on each startCamera; starts as Off.
     */
    private var flashMode: Flash = Flash.Off

    /**
     * Starts as NOT_SELECTED, so the first onResume moves the screen to INITIAL.
     */
    private var selfieState: SelfieState = SelfieState.NOT_SELECTED
    private lateinit var rootView: View

    /**
     * Added to the post-filter list when filter mode is entered from review, and lets horizontal
     * drags scroll the list instead of being taken by a scrolling parent.
     */
    private val postFiltersTouchListener = object : RecyclerView.OnItemTouchListener {


        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        // It never consumes events (returns false). On each move it checks whether the list can
        // still scroll toward its end (a positive direction), and if so asks the parent not to
        // intercept. Once the end is reached it lets the parent intercept again.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val action = e.action
            val canScrollRight =
                requireView().findViewById<RecyclerView>(R.id.postFiltersRecycler).canScrollHorizontally(2)
            if (canScrollRight) {
                if (action == MotionEvent.ACTION_MOVE) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                if (action == MotionEvent.ACTION_MOVE) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }
    /**
     * Created disabled, so back presses reach the system until transitionTo enables the callback
     * in the review and filter states.
     */
    private val backPressedCallbackLazy = lazy {
        // Should be false by default, opted in later on
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
    }
    private val backPressedCallback: OnBackPressedCallback by backPressedCallbackLazy

    /**
     * The callback is registered with viewLifecycleOwner, so it is removed when this view is
     * destroyed and registered again with the next view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_selfie, container, false)
        // Register the back press callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        return rootView
    }

    /**
     * Stops the camera whenever the fragment leaves the foreground; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    /**
     * Ignored outside the two filter states and when no selfie is held. Tapping the filter already
     * on the image switches to adjust mode. Any other filter is applied and the state returns to
     * IN_FILTER_MODE. If the state is already that, transitionTo leaves it unchanged.
     */
    override fun onItemClick(clickedView: View, clickedItem: Any) {
        if (clickedItem is PostSelfieFilter) {
            if (selfieState != SelfieState.IN_FILTER_MODE && selfieState != SelfieState.IN_FILTER_ADJUST_MODE) return

            if (selfieBitmap == null) {
                return
            }

            val gpuImageView = requireView().findViewById<GPUImageView>(R.id.selfieImageView)
            if (gpuImageView.filter != null
                && gpuImageView.filter == clickedItem.filter
            ) {
                // Same filter touched, enable adjust mode
                transitionTo(SelfieState.IN_FILTER_ADJUST_MODE)
                return
            }
            gpuImageView.setFilter(clickedItem.filter)
            transitionTo(SelfieState.IN_FILTER_MODE)
        }
    }

    /**
     * Starts the camera, then advances the state one step. NOT_SELECTED goes to INITIAL, which may
     * chain on to taking mode. INITIAL goes to taking mode. In the review and filter states the
     * current filter is set again so the GPUImage view renders it after the pause.
     * IN_PROGRESS_MODE only gets the camera start.
     */
    override fun onResume() {
        super.onResume()
        startCamera()
        if (selfieState == SelfieState.NOT_SELECTED) {
            transitionTo(SelfieState.INITIAL)
            return
        }
        if (selfieState == SelfieState.INITIAL) {
            transitionTo(SelfieState.IN_SELFIE_TAKING_MODE)
            return
        }
        if (selfieState == SelfieState.IN_SELFIE_TAKING_MODE) {
            startCamera()
            return
        }
        if (selfieState == SelfieState.IN_SELFIE_REVIEW_MODE
            || selfieState == SelfieState.IN_FILTER_MODE || selfieState == SelfieState.IN_FILTER_ADJUST_MODE
        ) {
            val gpuImageView = requireView().findViewById<GPUImageView>(R.id.selfieImageView)
            if (gpuImageView.filter != null) {
                gpuImageView.setFilter(gpuImageView.filter)
            }
            return
        }
    }

    /**
     * Restarting the camera also runs resetCameraLens, so after a rotation the preview is back on
     * the front lens whenever one is available.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        stopCamera()
        startCamera()
    }

    /**
     * Only the first entry of each array is read. An empty result, as delivered for an interrupted
     * request, is ignored. A request code that matches neither branch falls through the when with
     * no effect.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (grantResults.isEmpty()) {
            return
        }

        if (permissions.isEmpty()) {
            return
        }

        when (requestCode) {
            // Storage result: a grant completes the save that onSaveSelfieTapped postponed, and a
            // denial only shows a toast.
            111 ->
                // storage permission result
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // success
                    val filteredBitmap = getFilteredBitmap()
                    StorageUtil.saveBitmap(filteredBitmap, requireContext())
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // failed
                    Toast.makeText(requireContext(), R.string.storage_permission_not_granted, Toast.LENGTH_LONG).show()
                }

            // Camera result. A grant hides both permission panels, creates the camera again now
            // that it can be opened, and moves to taking mode. A denial shows one of the two
            // panels.
            CAMERA_PERMISSION_REQUEST_CODE -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //allowed
                    requireView().findViewById<Group>(R.id.cameraRationaleGroup).visibility = View.GONE
                    requireView().findViewById<Group>(R.id.cameraNeverAskForPermissionGroup).visibility = View.GONE
                    initCamera()
                    transitionTo(SelfieState.IN_SELFIE_TAKING_MODE)
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {  //denied
                    // After a denial, a true rationale flag means the user may still be asked, so
                    // the rationale panel with the grant button shows. False means asking is
                    // blocked, so the panel with the settings button shows instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[0]
                        )
                    ) {
                        //just denied
                        requireView().findViewById<Group>(R.id.cameraNeverAskForPermissionGroup).visibility = View.GONE
                        requireView().findViewById<Group>(R.id.cameraRationaleGroup).visibility = View.VISIBLE
                    } else {
                        //permanently denied
                        requireView().findViewById<Group>(R.id.cameraRationaleGroup).visibility = View.GONE
                        requireView().findViewById<Group>(R.id.cameraNeverAskForPermissionGroup).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Creates the helpers first, because the observers, the camera and the listeners set up below
     * all use cameraUtil or postFilterAdapter.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        cameraUtil = CameraUtil(requireActivity())
        postFilterAdapter = PostFilterAdapter(this, requireActivity())

        resources.getDimensionPixelOffset(R.dimen.selfie_panel_button_size)
        resources.getDimensionPixelOffset(R.dimen.selfie_trash_panel_translation_y_closed)
        // Routes pre-filter selections from the container to onFilterSelected.
        requireView().findViewById<SelfieFiltersContainer>(R.id.selfieFiltersContainer)
            .setOnFilterSelectedListener(this)

        // Observers are attached before loadFilters asks the view model for data, so the loaded
        // lists reach setPostFilters and setPreSelfieFilters.
        observeViewModels()
        loadFilters()
        initCamera()
        setupFlashToggle()
        setupClickListeners()
    }

    /**
     * A null filter is ignored. When times exceeds 2, the swipe hint is removed. A location-based
     * filter triggers a location permission request if that permission is missing.
     */
    override fun onFilterSelected(filter: PreSelfieFilter?, times: Int) {
        if (filter == null) {
            return
        }

        if (times > 2) {
            hideSwipeHint()
        }

        if (filter.preSelfieFilterType.hasLocation()
            && !AppPermissionsUtil.hasLocationPermission(requireContext())
        ) {
            AppPermissionsUtil.requestLocationPermission(this)
        }
    }

    /**
     * Shows the captured image and the after-capture group, and fades save and share in over 200
     * ms. setListener(null) clears the end listener that hideSelfiePreview leaves on the save
     * button's reused animator; without it, this fade-in would hide the group again when it ends.
     */
    private fun showSelfiePreview() {
        requireView().findViewById<GPUImageView>(R.id.selfieImageView).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.cameraSettingsAfterClickGroup).visibility = View.VISIBLE
        hidePostFilters()
        requireView().findViewById<AppCompatImageView>(R.id.saveSelfieBtn).animate()
            .alpha(1f)
            .setListener(null)
            .setDuration(DURATION_SELFIE_BUTTON_TRANSITION.toLong())
            .setInterpolator(DecelerateInterpolator(1.1f)).start()
        requireView().findViewById<AppCompatImageView>(R.id.shareSelfieBtn).animate()
            .alpha(1f)
            .setDuration(DURATION_SELFIE_BUTTON_TRANSITION.toLong())
            .setInterpolator(DecelerateInterpolator(1.1f)).start()
    }

    /**
     * Fades the shutter and lens buttons in over 200 ms and makes the flash toggle opaque at once.
     * The listener is cleared so no earlier end action runs on this animator.
     */
    private fun showCaptureControls() {
        requireView().findViewById<AppCompatImageView>(R.id.clickSelfieBtn).animate()
            .alpha(1f)
            .setDuration(DURATION_SELFIE_BUTTON_TRANSITION.toLong())
            .setInterpolator(DecelerateInterpolator(1.1f))
            .setListener(null)
            .start()
        requireView().findViewById<AppCompatImageView>(R.id.switchCameraBtn).animate()
            .alpha(1f)
            .setDuration(DURATION_SELFIE_BUTTON_TRANSITION.toLong())
            .setInterpolator(DecelerateInterpolator(1.1f)).start()
        requireView().findViewById<ToggleButton>(R.id.btnSwitchFlashMode).alpha = 1f
    }

    /**
     * Releases the view's image, the GPUImage copy and the adapter's preview reference before
     * recycling, so nothing keeps drawing a recycled bitmap. The field is set to null even when
     * the bitmap was already recycled.
     */
    private fun releaseSelfieBitmap() {

        if (selfieBitmap != null && !selfieBitmap!!.isRecycled) {
            val gpuImageView = requireView().findViewById<GPUImageView>(R.id.selfieImageView)
            gpuImageView!!.setImage(null as Bitmap?)
            gpuImageView.gpuImage.deleteImage()
            postFilterAdapter.setPreviewBitmap(null)
            selfieBitmap?.recycle()
        }
        selfieBitmap = null
    }

    private fun hidePostFilters() {
        requireView().findViewById<RecyclerView>(R.id.postFiltersRecycler).visibility = View.GONE
    }

    /**
     * Fades save and share out over 150 ms. The after-capture group is hidden only when the fade
     * ends, through view? because the view may be gone by then. The image view's filter is reset
     * to the view model's filter, so the next selfie starts without the last one's post filter.
     */
    private fun hideSelfiePreview() {
        hidePostFilters()
        requireView().findViewById<GPUImageView>(R.id.selfieImageView).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.saveSelfieBtn).animate()
            .alpha(0f)
            .setListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    view?.findViewById<Group>(R.id.cameraSettingsAfterClickGroup)?.visibility = View.GONE
                }
            })
            .setDuration(DURATION_SELFIE_PANEL_TRANSITION.toLong())
            .setInterpolator(DecelerateInterpolator(1.1f)).start()
        requireView().findViewById<AppCompatImageView>(R.id.shareSelfieBtn).animate()
            .alpha(0f)
            .setDuration(DURATION_SELFIE_PANEL_TRANSITION.toLong())
            .setInterpolator(DecelerateInterpolator(1.1f)).start()

        requireView().findViewById<GPUImageView>(R.id.selfieImageView)
            .setFilter(filtersViewModel.getGpuFilter())
    }

    /**
     * Fades the shutter and lens buttons out over 150 ms; the flash toggle is not touched here.
     */
    private fun hideCaptureControls() {
        L.info("selife disappear selfie Panel")
        requireView().findViewById<AppCompatImageView>(R.id.clickSelfieBtn).animate()
            .alpha(0f)
            .setDuration(DURATION_SELFIE_PANEL_TRANSITION.toLong())
            .setInterpolator(DecelerateInterpolator(1.1f)).start()

        requireView().findViewById<AppCompatImageView>(R.id.switchCameraBtn).animate()
            .alpha(0f)
            .setDuration(DURATION_SELFIE_PANEL_TRANSITION.toLong())
            .setInterpolator(DecelerateInterpolator(1.1f))
    }

    private fun showPostFilters() {
        requireView().findViewById<RecyclerView>(R.id.postFiltersRecycler).visibility = View.VISIBLE
    }

    /**
     * Returns a new filtered copy from renderFilteredBitmap only when the image view has a filter
     * and filtersViewModel.applyFilter returns false for it. In every other case it returns
     * selfieBitmap itself. With no filter set the raw selfie comes back, and with no selfie held
     * the result is null.
     */
    private fun getFilteredBitmap(): Bitmap? {
        val gpuImageView = requireView().findViewById<GPUImageView>(R.id.selfieImageView)
        if (gpuImageView.filter != null
            && !filtersViewModel.applyFilter(requireView().findViewById<GPUImageView>(R.id.selfieImageView).filter)
        ) {
            return if (selfieBitmap == null) {
                null
            } else renderFilteredBitmap()
        }
        return selfieBitmap
    }

    /**
     * OnCheckedChangeListener of flash mode
     */
    private fun setupFlashToggle() {
        // Switches the flash on or off to match the toggle. updateFlashButton then changes the
        // icon and applies the matching flash again. A programmatic isChecked change, as in
        // onSelfieCaptured, also runs this listener when the value changes.
        requireView().findViewById<ToggleButton>(R.id.btnSwitchFlashMode).setOnCheckedChangeListener { _, isChecked ->
            cameraUtil.updateFlash(
                fotoapparat,
                if (isChecked) on() else off()
            )
            updateFlashButton(if (isChecked) Flash.On else Flash.Off)
        }
    }

    /**
     * All the click listeners in each panel of screen
     */
    private fun setupClickListeners() {

        requireView().findViewById<TextView>(R.id.grantCameraPermissionBtn).setOnClickListener {
            AppPermissionsUtil.requestCameraPermission(this@SelfieFragment)
        }

        // Sends the user to the app's system settings and leaves this screen, so the permission is
        // checked again the next time the screen opens.
        requireView().findViewById<TextView>(R.id.openSettingsBtn).setOnClickListener {
            AppPermissionsUtil.openAppSettings(requireContext())
            findNavController().navigateUp()
        }

        // Switch camera button on Preview Panel listener
        requireView().findViewById<AppCompatImageView>(R.id.switchCameraBtn).setOnClickListener { switchCamera() }

        // Save button on PreFilters Panel listener
        requireView().findViewById<AppCompatImageView>(R.id.saveSelfieBtn).setOnClickListener { onSaveSelfieTapped() }

        // Share button on PreFilters Panel listener
        requireView().findViewById<AppCompatImageView>(R.id.shareSelfieBtn).setOnClickListener {
            // Shares the same bitmap that saving would use: filtered or raw, per
            // getFilteredBitmap.
            val filteredBitmap = getFilteredBitmap()
            ImageShareUtil.shareImage(filteredBitmap, requireActivity())
        }

        //Filter button on PreFilter Panel listener
        requireView().findViewById<AppCompatImageView>(R.id.filterBtn).setOnClickListener { onFilterModeToggled() }

        // Take Selfie button on Preview Panel listener
        requireView().findViewById<AppCompatImageView>(R.id.clickSelfieBtn).setOnClickListener { takeSelfie() }
    }

    /**
     * Does nothing unless CameraUtil reports both lenses. The switch itself also needs a front
     * lens. After a switch the flash toggle is made invisible, and refreshFlashCapabilities shows
     * it again only if the new lens offers more than one flash mode.
     */
    private fun switchCamera() {
        if (cameraUtil.supportsBothLenses(fotoapparat)) {

            if (fotoapparat?.isAvailable(front()) == true) {
                fotoapparat?.switchTo(
                    if (frontCameraActive) back() else front(),
                    previewCameraConfiguration
                )

                frontCameraActive = !frontCameraActive
                requireView().findViewById<ToggleButton>(R.id.btnSwitchFlashMode).visibility = View.INVISIBLE
            }

            refreshFlashCapabilities()
        }

    }

    /**
     * Observes the location and the pre and post selfie filters
     */
    private fun observeViewModels() {
        // Every observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and nothing touches requireView afterwards.
        geoLocationViewModel.getLocation()
            .observe(viewLifecycleOwner,
                Observer<Location?> {
                    onLocationChanged(it)
                }
            )

        filtersViewModel.getPostFilters().observe(viewLifecycleOwner,
            Observer { postSelfieFilters ->
                setPostFilters(postSelfieFilters)
            }

        )

        // Each pre-filter emission is stored and given the last location first, and only then is
        // the swipe hint considered.
        filtersViewModel.getPreFilters()
            .observe(viewLifecycleOwner,
                Observer { preSelfieFilters1 ->
                    setPreSelfieFilters(preSelfieFilters1)
                    showSwipeHint(preSelfieFilters1)
                }

            )
    }

    /**
     * Creates the camera on the back lens
     */
    private fun initCamera() {
        // Always creates the camera on the back lens and resets the flag to match. startCamera
        // later moves to the front lens through resetCameraLens if one exists.
        val backCam = back()

        val cameraView = requireView().findViewById<CameraView>(R.id.cameraView)
        fotoapparat = cameraUtil.createCamera(backCam, cameraView)
        frontCameraActive = false
    }

    /**
     * Add filters in horizontal RecyclerView in PostFilter Panel
     *
     * @param filters Different filters
     */
    private fun setPostFilters(filters: List<PostSelfieFilter>) {
        // The adapter is assigned on each emission, and submitList is followed by a full refresh.
        // The progress indicator is hidden from a posted runnable, so the change runs after the
        // current message is handled.
        val postFiltersRecycler = requireView().findViewById<RecyclerView>(R.id.postFiltersRecycler)
        postFiltersRecycler.adapter = postFilterAdapter
        postFilterAdapter.submitList(filters)
        postFilterAdapter.notifyDataSetChanged()

        val progressBar = rootView.findViewById<View>(R.id.progress)
        progressBar.post { progressBar.visibility = View.GONE }
    }

    private fun setPreSelfieFilters(filters: List<PreSelfieFilter>) {
        preSelfieFilters = filters
        applyLocationToFilters()
    }

    private fun showSwipeHint(filters: List<PreSelfieFilter>) {
        // Shows the hint unless the list holds exactly one filter, and only while
        // cameraAccessCount is at most 2. Each INITIAL transition increments that count. The cast
        // below needs list_swipe_animation to inflate as an AnimationDrawable, and the 90°
        // rotation turns that drawable.
        if (filters.size != 1 && SharedPrefsData.cameraAccessCount <= 2) {
            val selfieHintView = requireView().findViewById<AppCompatImageView>(R.id.swipeAnimationView)
            selfieHintView.visibility = View.VISIBLE
            selfieHintView.setBackgroundResource(R.drawable.list_swipe_animation)
            selfieHintView.rotation = 90f
            val animationDrawable = selfieHintView.background as AnimationDrawable
            animationDrawable.start()
            val customContentView = requireView().findViewById<View>(R.id.dimmingView)
            customContentView.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters: the flag is set before applyFlashMode reads it. If start throws, the
     * exception is logged, cameraRunning keeps its old value, and the lens and flash steps are
     * skipped.
     */
    private fun startCamera() {
        try {
            fotoapparat?.start()
            cameraRunning = true
            resetCameraLens()
            applyFlashMode(flashMode)
            refreshFlashCapabilities()
        } catch (exception: IllegalStateException) {
            L.debug(this, "Error when trying to start camera:")
            L.exception(this, exception)
        }

    }

    /**
     * Only runs while cameraRunning is true. If stop throws, the flag stays true, so a later call
     * tries to stop again.
     */
    private fun stopCamera() {
        if (cameraRunning) {
            try {
                fotoapparat?.stop()
                cameraRunning = false
            } catch (e: IllegalStateException) {
                L.debug(this, "Error when trying to stop camera:$e")
            }

        }
    }

    private fun hideSwipeHint() {

        // Does nothing unless the hint is visible; otherwise it hides the hint, stops its
        // animation and removes the dimming layer.
        val selfieHintView = requireView().findViewById<AppCompatImageView>(R.id.swipeAnimationView)
        if (selfieHintView.visibility == View.VISIBLE) {
            selfieHintView.visibility = View.GONE
            val animationDrawable = selfieHintView.background as AnimationDrawable
            animationDrawable.stop()
            val customContentView = requireView().findViewById<View>(R.id.dimmingView)
            customContentView.visibility = View.GONE
        }
    }

    private fun loadFilters() {
        filtersViewModel.loadFilters(requireContext())
    }

    /**
     * Review mode enters filter mode and attaches the list's touch listener. Either filter state
     * returns to review. All other states ignore the button.
     */
    private fun onFilterModeToggled() {
        if (selfieState == SelfieState.IN_SELFIE_REVIEW_MODE) {
            requireView().findViewById<RecyclerView>(R.id.postFiltersRecycler)
                .addOnItemTouchListener(postFiltersTouchListener)
            transitionTo(SelfieState.IN_FILTER_MODE)
        } else if (selfieState == SelfieState.IN_FILTER_MODE || selfieState == SelfieState.IN_FILTER_ADJUST_MODE) {
            transitionTo(SelfieState.IN_SELFIE_REVIEW_MODE)
        }
    }

    /**
     * The photo is scaled by 0.25 on each side, so a 4000×3000 capture becomes 1000×750 before
     * processCapturedPhoto changes it. whenDone receives the transformed result, or null when the
     * transform produced none.
     */
    private fun takeSelfie() {
        hideSwipeHint()
        val result = fotoapparat?.takePicture()
                ?.toBitmap(scaled(0.25f))
                ?.transform {
                    processCapturedPhoto(it)
                }
        result?.whenDone(object : WhenDoneListener<BitmapPhoto?> {
            override fun whenDone(photo: BitmapPhoto?) {
                L.info("camera when done is called")

                if (photo != null) {
                    // We have a picture!
                    onSelfieCaptured(photo)
                } else {
                    L.warn("camera Couldn't capture photo.")
                }
            }
        })
    }

    /**
     * Used to process the filtered bitmap
     *
     * @return @Nullable filtered Bitmap
     */
    private fun renderFilteredBitmap(): Bitmap? {

        val gpuImage = GPUImage(requireContext())
        gpuImage.setFilter(requireView().findViewById<GPUImageView>(R.id.selfieImageView).filter)

        val filteredBitmap: Bitmap? = if (selfieBitmap != null)
            gpuImage.getBitmapWithFilterApplied(selfieBitmap).also {
                gpuImage.deleteImage()
            } else null
        return filteredBitmap
    }

    /**
     * While the camera runs, a non-null mode sets both the icon and the camera flash through
     * updateFlashButton. Otherwise the camera flash is forced off and the icon is left as it was.
     */
    private fun applyFlashMode(flash: Flash?) {
        if (flash != null && cameraRunning) {
            updateFlashButton(flash)
            return
        }
        cameraUtil.updateFlash(fotoapparat, off())
    }

    /**
     * CameraUtil prepares the bitmap using the preview view and the lens flag, and the pre-filter
     * container's renderFilter is then called with it. The result is wrapped with a rotation value
     * of 0. A null bitmap yields null, which whenDone logs as a failed capture.
     */
    private fun processCapturedPhoto(capturedPhoto: BitmapPhoto): BitmapPhoto? {
        val cameraView = requireView().findViewById<CameraView>(R.id.cameraView)
        val photo = cameraUtil.processPhoto(capturedPhoto, cameraView, frontCameraActive)

        val preSelfieFiltersContainer =
            requireView().findViewById<SelfieFiltersContainer>(R.id.selfieFiltersContainer)
        preSelfieFiltersContainer.renderFilter(photo)

        return if (photo == null) {
            null
        } else BitmapPhoto(photo, 0)
    }

    /**
     * The previous selfie is released first, even when this capture failed. A result that arrives
     * while the activity is finishing is dropped. The capture controls vanish at once, and
     * unchecking the flash toggle runs its listener, which turns the flash off. The review
     * transition then shows the preview.
     */
    private fun onSelfieCaptured(photo: BitmapPhoto?) {
        releaseSelfieBitmap()
        if (photo == null) {
            L.error("camera : Did *NOT* get a picture. Aborting flow.")
            return
        }

        if (requireActivity().isFinishing) {
            L.verbose(
                this, "camera Selfie result discarded:"
                        + " No longer in an interested state: "
            )
            return
        }

        selfieBitmap = photo.bitmap
        L.info("camera selfieRendered we have selfie")

        requireView().findViewById<AppCompatImageView>(R.id.switchCameraBtn).alpha = 0f
        requireView().findViewById<ToggleButton>(R.id.btnSwitchFlashMode).alpha = 0f
        requireView().findViewById<AppCompatImageView>(R.id.clickSelfieBtn).alpha = 0f
        requireView().findViewById<ToggleButton>(R.id.btnSwitchFlashMode).isChecked = false

        transitionTo(SelfieState.IN_SELFIE_REVIEW_MODE)
        requireView().findViewById<GPUImageView>(R.id.selfieImageView).setImage(selfieBitmap)
    }

    private fun onSaveSelfieTapped() {
        // Runtime storage permission only applies from API 23. When it is missing, the save is
        // deferred to onRequestPermissionsResult with code 111. Below API 23 it saves at once.
        if (Build.VERSION.SDK_INT >= 23) {

            if (!AppPermissionsUtil.hasStoragePermission(requireContext())) {
                AppPermissionsUtil.requestStoragePermission(this@SelfieFragment)
                return
            }
        }
        val filteredBitmap = getFilteredBitmap()
        StorageUtil.saveBitmap(filteredBitmap, requireContext())

    }

    /**
     * Null fixes are ignored, and so is movement within 500 m. For example, with a reference point
     * 300 m away nothing changes; at 800 m the new fix is applied and becomes the reference for
     * the next check.
     */
    private fun onLocationChanged(location: Location?) {
        if (location != null) {
            if (lastLocation != null && lastLocation!!.distanceTo(location) <= 500) {
                return
            }
            lastLocation = location
            applyLocationToFilters()
        }
    }

    /**
     * Asking for the current state does nothing. The new state is stored before the when runs, so
     * the nested call from INITIAL to taking mode sees INITIAL as its old state. Each branch sets
     * whether back presses are handled here.
     */
    private fun transitionTo(newState: SelfieState) {
        val oldState = selfieState

        if (newState == selfieState) {
            L.verbose(this, "No transition triggered, already in state: $selfieState")
            return
        }

        selfieState = newState
        L.info("camera transitionTo oldState " + oldState.name + " new state " + newState)

        when (newState) {


            SelfieState.IN_FILTER_MODE, SelfieState.IN_FILTER_ADJUST_MODE -> {
                backPressedCallback.isEnabled = true

                showPostFilters()
            }
            // Counts screen entries for the swipe hint. If either the location or the camera
            // permission is missing, only the camera permission is requested and the state stays
            // INITIAL; a grant moves it on to taking mode.
            SelfieState.INITIAL -> {
                backPressedCallback.isEnabled = false

                SharedPrefsData.cameraAccessCount++

                if (!AppPermissionsUtil.hasLocationPermission(requireContext())
                    || !AppPermissionsUtil.hasCameraPermission(requireContext())
                ) {

                    AppPermissionsUtil.requestCameraPermission(this@SelfieFragment)
                    return
                }
                transitionTo(SelfieState.IN_SELFIE_TAKING_MODE)
            }
            // Drops any held selfie. The capture controls are faded in unless the previous state
            // was INITIAL, and the camera is started if it is not running. Coming back from review
            // also hides the preview panel.
            SelfieState.IN_SELFIE_TAKING_MODE -> {
                backPressedCallback.isEnabled = false

                releaseSelfieBitmap()
                if (oldState !== SelfieState.INITIAL) {
                    showCaptureControls()
                }
                if (!cameraRunning) {
                    startCamera()
                }
                if (oldState === SelfieState.IN_SELFIE_REVIEW_MODE) {
                    hideSelfiePreview()
                }
            }
            // Returning from a filter state only hides the filter list, because the image and
            // preview are already shown. Any other origin loads the selfie into the view, shows
            // the preview and gives the adapter the bitmap. The camera is stopped only when the
            // origin is IN_PROGRESS_MODE.
            SelfieState.IN_SELFIE_REVIEW_MODE -> {
                backPressedCallback.isEnabled = true
                if (oldState === SelfieState.IN_FILTER_MODE || oldState === SelfieState.IN_FILTER_ADJUST_MODE) {
                    hidePostFilters()
                } else {

                    requireView().findViewById<GPUImageView>(R.id.selfieImageView).setImage(selfieBitmap)
                    showSelfiePreview()
                    postFilterAdapter.setPreviewBitmap(selfieBitmap)
                    if (oldState === SelfieState.IN_PROGRESS_MODE) {
                        stopCamera()
                    }
                }
            }
            // Coming from taking mode hides the capture controls and stops the camera; coming from
            // review hides the preview.
            SelfieState.IN_PROGRESS_MODE -> {
                backPressedCallback.isEnabled = false

                if (oldState === SelfieState.IN_SELFIE_TAKING_MODE) {
                    hideCaptureControls()
                    stopCamera()
                } else if (oldState === SelfieState.IN_SELFIE_REVIEW_MODE) {
                    hideSelfiePreview()
                }
            }
            SelfieState.NOT_SELECTED -> {
                backPressedCallback.isEnabled = false

            }
        }
    }

    /**
     * Maps each mode to an icon and to a camera flash setting: Auto and AutoRedEye map to auto, On
     * and Torch to on, Off to off. Any other mode hides the toggle.
     */
    private fun updateFlashButton(flash: Flash) {

        val button = requireView().findViewById<ToggleButton>(R.id.btnSwitchFlashMode)
        if (flash == Flash.Auto || flash == Flash.AutoRedEye) {
            button.setBackgroundResource(R.drawable.ic_flash_auto)
            cameraUtil.updateFlash(fotoapparat, autoFlash())
        } else if (flash == Flash.On || flash == Flash.Torch) {
            button.setBackgroundResource(R.drawable.ic_flash_on)
            cameraUtil.updateFlash(fotoapparat, on())
        } else if (flash == Flash.Off) {
            button.setBackgroundResource(R.drawable.ic_flash_off)
            cameraUtil.updateFlash(fotoapparat, off())
        } else {
            // Button should not be visible.
            button.visibility = View.GONE
        }

    }

    /**
     * The capabilities query answers asynchronously, so the view may already be gone; view?
     * returns early in that case. The toggle is shown only when the lens offers more than one
     * flash mode.
     */
    private fun refreshFlashCapabilities() {
        L.info("camera update Flash Mode Button")

        fotoapparat?.getCapabilities()?.whenDone(object : WhenDoneListener<Capabilities> {
            override fun whenDone(capabilities: Capabilities?) {
                if (capabilities != null) {
                    val button = view?.findViewById<ToggleButton>(R.id.btnSwitchFlashMode) ?: return
                    if (capabilities.flashModes.size > 1) {
                        // More than one flash mode is available
                        val shouldAnimate = button.visibility != View.VISIBLE

                        button.visibility = View.VISIBLE
                        // A toggle that was hidden enters from the left. It is moved left by its
                        // right-edge position, for example −120 px when right is 120, and set to
                        // half scale and alpha. It then goes through
                        // AndroidAnimationBuilder.resetToOriginal over 150 ms after a 150 ms
                        // delay.
                        if (shouldAnimate) {
                            button.translationX = -button.right.toFloat()
                            button.scaleX = .5f
                            button.alpha = 0.5f

                            val buttonIn = AndroidAnimationBuilder(button)
                            buttonIn.setDuration(150)
                            buttonIn.resetToOriginal()
                            buttonIn.setStartDelay(150)
                            buttonIn.start()
                        }
                    } else {
                        button.visibility = View.GONE
                    }

                }
            }
        })
    }

    /**
     * Switches to the front lens when it is available
     */
    private fun resetCameraLens() {
        // The toggle stays invisible until the capabilities query that follows decides its
        // visibility; that query also runs when no front lens exists.
        if (fotoapparat?.isAvailable(front()) == true) {
            fotoapparat?.switchTo(front(), previewCameraConfiguration)
            requireView().findViewById<ToggleButton>(R.id.btnSwitchFlashMode).visibility = View.INVISIBLE
            frontCameraActive = true
        }
        refreshFlashCapabilities()
    }

    /**
     * Both the filter list and a location are needed before locations are written. The location is
     * set on each location-based filter object in place. The list is passed to the container even
     * when no location is known yet.
     */
    private fun applyLocationToFilters() {
        val currentFilters = preSelfieFilters ?: return

        if (lastLocation != null) {
            val locationBasedFilters = ArrayList<PreSelfieFilter>()

            for (filter in currentFilters) {
                val filterType = filter.preSelfieFilterType

                if (filterType.hasLocation()) {
                    locationBasedFilters.add(filter)
                }
            }

            for (filter in locationBasedFilters) {
                filter.location = lastLocation!!
            }

        }

        val preSelfieFiltersContainer =
            requireView().findViewById<SelfieFiltersContainer>(R.id.selfieFiltersContainer)
        preSelfieFiltersContainer.setFilters(currentFilters)
    }

    /**
     * Steps back one level: review goes to taking mode, filter mode to review, and adjust mode to
     * filter mode. In any other state it returns without a transition.
     */
    fun onBackPressed() {
        val state = when (selfieState) {
            SelfieState.IN_SELFIE_REVIEW_MODE -> SelfieState.IN_SELFIE_TAKING_MODE
            SelfieState.IN_FILTER_MODE -> SelfieState.IN_SELFIE_REVIEW_MODE
            SelfieState.IN_FILTER_ADJUST_MODE -> SelfieState.IN_FILTER_MODE
            else -> return
        }
        transitionTo(state)
    }

    class SampleFrameProcessor : FrameProcessor {
        /**
         * Accepts preview frames and does nothing with them.
         */
        override fun process(frame: Frame) {}
    }

    companion object {

        /**
         * Durations in milliseconds: 150 for fading controls out, 200 for fading buttons in.
         */
        private const val DURATION_SELFIE_PANEL_TRANSITION = 150

        private const val DURATION_SELFIE_BUTTON_TRANSITION = 200

        /**
         * Must equal the code that AppPermissionsUtil.requestCameraPermission uses, or the camera
         * result matches no branch of onRequestPermissionsResult.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 999
    }
}
