package de.valvator.android.files

import androidx.lifecycle.ViewModel

/** The view model the no-match-day screen hands its layout (binding variable filesViewModel). */
class FilesViewModel : ViewModel()
