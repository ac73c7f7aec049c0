/*
 * Turns a page handle into the list of components shown on screen, using a chain of LiveData. The
 * pageHandle mediator feeds switchMap, which asks PageRepository.getPage for that handle. The
 * resulting resource maps to a Page on success and to null otherwise. getPageComponents reshapes
 * that page's components, while isRefreshing exposes the loading state of the same resource. The
 * handle starts as null, which yields an empty LiveData, so setPageHandle must be called before
 * anything loads. refresh re-emits the current handle so the page is requested again.
 */
package de.valvator.android.screens.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.Page
import de.valvator.android.data.model.PageComponent
import de.valvator.android.data.repositories.PageRepository

class PageViewModel : ViewModel() {

    /**
     * Starts holding Unit, so the mediator source fires once as soon as pageHandle gets an active
     * observer, re-posting whatever handle is current then.
     */
    private val refreshTrigger = MutableLiveData(Unit)

    private val pageHandle: MediatorLiveData<String?> = MediatorLiveData<String?>().apply {
        addSource(refreshTrigger) {
            // value is the mediator's own current handle; the lambda's Unit argument is ignored.
            // postValue delivers it to the main thread later, not at once.
            postValue(value)
        }
    }

    /**
     * Each emitted handle swaps which repository LiveData is observed. A null handle maps to a
     * MutableLiveData with no value, so nothing downstream emits.
     */
    private val pageResource = pageHandle.switchMap { handle ->
        handle?.let {
            return@switchMap PageRepository.getPage(handle)
        }

        return@switchMap MutableLiveData()
    }

    /**
     * Loading and error both become null, so getPageComponents yields an empty list in those
     * states.
     */
    private val page: LiveData<Page?> = pageResource.map { result ->
        when (result.status) {
            ResourceStatus.SUCCESS -> result.data
            ResourceStatus.ERROR -> null
            ResourceStatus.LOADING -> null
        }
    }

    /**
     * Heading and Text texts are concatenated in order into one buffer. Each Gallery first flushes
     * the buffer as a single Text and is then added itself; Unknown components are dropped. For
     * example, [Heading h, Text t1, Gallery g, Text t2] becomes [Text(g's id/title, "h"+"t1"), g,
     * Text(t2's id/title, "t2")]. Each call returns a new mapped LiveData.
     */
    fun getPageComponents(): LiveData<List<PageComponent>> {
        return page.map { pageValue ->
            pageValue ?: return@map emptyList()

            val combinedTextComponents = arrayListOf<PageComponent>()
            val mergedHtmlStrings = StringBuilder()

            pageValue.components.forEach { component ->
                when (component) {
                    is PageComponent.Text -> mergedHtmlStrings.append(component.text)
                    is PageComponent.Heading -> mergedHtmlStrings.append(component.text)
                    is PageComponent.Gallery -> {
                        // finish last text component
                        if (mergedHtmlStrings.isNotEmpty()) {
                            addTextComponent(
                                combinedTextComponents,
                                component,
                                mergedHtmlStrings
                            )
                        }

                        // new gallery component
                        combinedTextComponents.add(component)
                    }

                    is PageComponent.Unknown -> { /* ignore */
                    }
                }
            }

            // text component has to be at the end
            if (mergedHtmlStrings.isNotEmpty()) {
                // The buffer is non-empty here, so the list has at least one element and last()
                // cannot fail. The last component may be an Unknown, whose id and title the text
                // then takes.
                val lastComponent = pageValue.components.last()
                addTextComponent(combinedTextComponents, lastComponent, mergedHtmlStrings)
            }

            return@map combinedTextComponents
        }
    }

    /**
     * The Text takes the id and title of the passed component.
     */
    private fun addTextComponent(
        pageComponents: ArrayList<PageComponent>,
        lastComponent: PageComponent,
        mergedHtmlStrings: StringBuilder
    ) {
        //add all merged text components as only one element and reset string
        pageComponents.add(
            PageComponent.Text(
                lastComponent.id,
                lastComponent.title,
                mergedHtmlStrings.toString()
            )
        )
        // Clearing starts the next run of text fresh; without it, text already flushed would be
        // repeated in the following Text.
        mergedHtmlStrings.clear()
    }

    /**
     * Emits true only while the resource is LOADING; both SUCCESS and ERROR give false.
     */
    fun isRefreshing(): LiveData<Boolean> {
        return pageResource.map { result ->
            result.status == ResourceStatus.LOADING
        }
    }

    /**
     * Uses setValue, so this must be called on the main thread, as LiveData requires.
     */
    fun setPageHandle(handle: String) {
        pageHandle.value = handle
    }

    /**
     * Setting the trigger makes the mediator post its current handle again, so switchMap calls
     * PageRepository.getPage for it anew.
     */
    fun refresh() {
        refreshTrigger.value = Unit
    }
}
