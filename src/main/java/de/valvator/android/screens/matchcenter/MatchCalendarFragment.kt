/*
 * Shows a calendar screen for the current match and lets the user add match events to, or delete
 * them from, the device calendar. Compose renders the UI from the fragment-scoped view model's
 * state, and its add/delete callbacks open one of two view-bound dialogs. Each dialog button
 * launches a calendar-permission request, and the matching result handler calls the view model
 * with all = true, all = false or reset, then dismisses the dialog. onViewCreated must run first:
 * it wires the repository, builds both dialogs and feeds each non-null match fact from the
 * activity-scoped view model into the calendar view model.
 */
package de.valvator.android.screens.matchcenter

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import de.valvator.android.databinding.DialogAddEventBinding
import de.valvator.android.databinding.DialogDeleteEventBinding
import de.valvator.android.theme.BvbTheme

/** A [Fragment] holding a calendar depending on the match day. */
class MatchCalendarFragment : Fragment() {

    /**
     * Scoped to this fragment; its repository only gets a content resolver in onViewCreated.
     */
    private val calendarViewModel: CalendarViewModel by viewModels()

    /**
     * Scoped to the host activity, so its match facts are shared with anything else in that
     * activity that uses it.
     */
    private val matchFactsViewModel: MatchFactsViewModel by activityViewModels()

    /**
     * Both permissions are requested together. A handler acts only if every entry in the returned
     * map is true, and an empty map also passes because all over no values is true.
     */
    private val calendarPermissions = arrayOf(
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR
    )

    private val permissionsContract = ActivityResultContracts.RequestMultiplePermissions()

    private lateinit var addEventDialog: AlertDialog

    /**
     * Launchers are registered while fields initialise because registerForActivityResult must be
     * called before the fragment reaches STARTED. This one is launched by the add dialog's first
     * button and ends in addToCalendar(all = true).
     */
    private val addEventDenyLauncher =
        registerForActivityResult(permissionsContract) { onAddEventGrantResult(it) }

    /**
     * The dialog is dismissed whether or not access was granted, so a denial just closes it with
     * the calendar unchanged.
     */
    private fun onAddEventGrantResult(permissionMap: Map<String, Boolean>) {
        if (permissionMap.values.all { it }) {
            calendarViewModel.addToCalendar(all = true)
        }
        addEventDialog.dismiss()
    }

    /**
     * Launched by the add dialog's second button; its handler adds with all = false.
     */
    private val addEventGrantLauncher =
        registerForActivityResult(permissionsContract) { onAddEventDenyResult(it) }

    private fun onAddEventDenyResult(permissionMap: Map<String, Boolean>) {
        if (permissionMap.values.all { it }) {
            calendarViewModel.addToCalendar(all = false)
        }
        addEventDialog.dismiss()
    }

    private lateinit var deleteEventDialog: AlertDialog

    /**
     * Launched by the delete dialog's second button; its handler deletes with all = true.
     */
    private val deleteEventGrantLauncher =
        registerForActivityResult(permissionsContract) { onDeleteEventGrantResult(it) }

    private fun onDeleteEventGrantResult(permissionMap: Map<String, Boolean>) {
        if (permissionMap.values.all { it }) {
            calendarViewModel.deleteFromCalendar(all = true)
        }
        deleteEventDialog.dismiss()
    }

    /**
     * Launched by the delete dialog's fourth button; its handler deletes with all = false.
     */
    private val deleteEventDenyLauncher =
        registerForActivityResult(permissionsContract) { onDeleteEventDenyResult(it) }

    private fun onDeleteEventDenyResult(permissionMap: Map<String, Boolean>) {
        if (permissionMap.values.all { it }) {
            calendarViewModel.deleteFromCalendar(all = false)
        }
        deleteEventDialog.dismiss()
    }

    /**
     * Launched by the delete dialog's third button; on grant it calls reset instead of deleting.
     */
    private val deleteEventNotifyLauncher =
        registerForActivityResult(permissionsContract) { onDeleteEventNotifyResult(it) }

    private fun onDeleteEventNotifyResult(permissionMap: Map<String, Boolean>) {
        if (permissionMap.values.all { it }) {
            calendarViewModel.reset()
        }
        deleteEventDialog.dismiss()
    }

    /**
     * The dialog is stored in a lateinit field that the result handlers dismiss. This must run
     * before any launcher fires, and onViewCreated ensures that.
     */
    private fun initAddEventDialog() {
        val dialogAddBinding = DialogAddEventBinding.inflate(requireActivity().layoutInflater)
        addEventDialog = AlertDialog.Builder(requireContext())
            .setView(dialogAddBinding.root)
            .create()
        dialogAddBinding.secondButton.setOnClickListener { onAddEventPermissionClick(it) }
        dialogAddBinding.firstButton.setOnClickListener { onAddEventRequestClick(it) }
        dialogAddBinding.thirdButton.setOnClickListener { onAddEventCancelClick(it) }
    }

    private fun onAddEventPermissionClick(view: View) {
        addEventGrantLauncher.launch(calendarPermissions)
    }

    private fun onAddEventRequestClick(view: View) {
        addEventDenyLauncher.launch(calendarPermissions)
    }

    private fun onAddEventCancelClick(view: View) {
        addEventDialog.dismiss()
    }

    private fun initDeleteEventDialog() {
        val dialogDeleteBinding = DialogDeleteEventBinding.inflate(requireActivity().layoutInflater)
        deleteEventDialog = AlertDialog.Builder(requireContext())
            .setView(dialogDeleteBinding.root)
            .create()
        dialogDeleteBinding.fourthButton.setOnClickListener { onDeleteEventPermissionClick(it) }
        dialogDeleteBinding.secondButton.setOnClickListener { onDeleteEventRequestClick(it) }
        dialogDeleteBinding.thirdButton.setOnClickListener { onDeleteEventNotifyClick(it) }
        dialogDeleteBinding.firstButton.setOnClickListener { onDeleteEventCancelClick(it) }
    }

    private fun onDeleteEventPermissionClick(view: View) {
        deleteEventDenyLauncher.launch(calendarPermissions)
    }

    private fun onDeleteEventRequestClick(view: View) {
        deleteEventGrantLauncher.launch(calendarPermissions)
    }

    private fun onDeleteEventNotifyClick(view: View) {
        deleteEventNotifyLauncher.launch(calendarPermissions)
    }

    private fun onDeleteEventCancelClick(view: View) {
        deleteEventDialog.dismiss()
    }

    private fun showAddEventDialog() {
        addEventDialog.show()
    }

    private fun showDeleteEventDialog() {
        deleteEventDialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BvbTheme {
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        // collectAsState recomposes Calendar with every new uiState the view model
                        // emits.
                        val calendarUiState by calendarViewModel.uiState.collectAsState()
                        // These callbacks only show the dialogs. The dialogs are built in
                        // onViewCreated, which runs right after this method returns and before the
                        // user can tap.
                        Calendar(
                            uiState = calendarUiState,
                            onAddToCalendar = this@MatchCalendarFragment::showAddEventDialog,
                            onDeleteFromCalendar = this@MatchCalendarFragment::showDeleteEventDialog
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The repository gets its content resolver before the facts observer can call
        // updateCalendarState.
        with(requireContext().contentResolver) {
            calendarViewModel.initRepository(this)
        }
        initAddEventDialog()
        initDeleteEventDialog()
        with(matchFactsViewModel) {
            // The observer is bound to viewLifecycleOwner, so it stops with the view. Null facts
            // are ignored.
            facts.observe(viewLifecycleOwner) { matchFacts ->
                matchFacts?.let {
                    calendarViewModel.setMatchId(it.matchId)
                    // The match id is stored on every emission, but calendar state is read only
                    // when READ_CALENDAR is granted. WRITE_CALENDAR is not checked here.
                    if (requireActivity().checkSelfPermission(Manifest.permission.READ_CALENDAR) ==
                        PackageManager.PERMISSION_GRANTED) {
                        calendarViewModel.updateCalendarState(it)
                    }
                }
            }
        }
    }
}
