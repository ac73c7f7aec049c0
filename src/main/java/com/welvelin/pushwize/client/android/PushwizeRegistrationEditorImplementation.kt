/*
 * Records registration edits in memory and touches the stored preferences only when commit runs.
 * An unset scalar field or a null tag set means "keep the stored value". Tag edits are kept as add
 * and remove sets, applied on top of either the stored tags or a full replacement from setTags.
 * Commit captures the stored state, writes the edits, then passes both states to a synchronization
 * task that PushwizeEngine runs.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import java.util.Locale

/**
 * Keeps the state of the registration from when it was opened, applies the edits to the
 * preferences on commit and synchronizes the difference with the server.
 */
internal class PushwizeRegistrationEditorImplementation(
    private val context: Context,
    private val preferences: PushwizePreferences
) : PushwizeRegistrationEditor {
    /**
     * Null in any of these four means no change on commit.
     */
    private var pushEnabled: Boolean? = null
    private var inAppEnabled: Boolean? = null
    private var language: Locale? = null
    private var tags: Set<String>? = null
    /**
     * The two sets never share a tag, because addTag and removeTag each take the tag out of the
     * other set, so the last call for a tag wins.
     */
    private val tagsToAdd = LinkedHashSet<String>()
    private val tagsToRemove = LinkedHashSet<String>()

    override fun enablePush(): PushwizeRegistrationEditor {
        pushEnabled = true
        return this
    }

    override fun disablePush(): PushwizeRegistrationEditor {
        pushEnabled = false
        return this
    }

    override fun setInAppEnabled(enabled: Boolean): PushwizeRegistrationEditor {
        inAppEnabled = enabled
        return this
    }

    /**
     * Replaces all tags, dropping the adds and removes made before.
     */
    override fun setTags(tags: Set<String>): PushwizeRegistrationEditor {
        // Every tag is validated before any state changes, so a too-long tag leaves the editor as
        // it was.
        tags.forEach { validateTag(it) }
        this.tags = HashSet(tags)
        tagsToAdd.clear()
        tagsToRemove.clear()
        return this
    }

    override fun setLanguage(language: Locale): PushwizeRegistrationEditor {
        this.language = language
        return this
    }

    override fun addTag(tag: String): PushwizeRegistrationEditor {
        validateTag(tag)
        tagsToRemove.remove(tag)
        tagsToAdd.add(tag)
        return this
    }

    override fun removeTag(tag: String): PushwizeRegistrationEditor {
        tagsToAdd.remove(tag)
        tagsToRemove.add(tag)
        return this
    }

    override fun commit(listener: PushwizeTaskListener?) {
        val oldPushEnabled = preferences.isPushEnabled
        val oldInAppEnabled = preferences.isInAppEnabled
        val oldLanguage = preferences.language
        // The old values are read before any setter below, so the task receives the state from
        // before this commit.
        val oldTags = preferences.tags
        pushEnabled?.let { preferences.setPushEnabled(it) }
        inAppEnabled?.let { preferences.setInAppEnabled(it) }
        language?.let { preferences.setLanguage(it) }
        // Example: with stored tags {a, b}, removeTag("b") and addTag("c") give {a, c}; after
        // setTags({x}) the same edits give {x, c}.
        preferences.setTags((tags ?: oldTags) - tagsToRemove + tagsToAdd)
        // The task compares the stored state, now edited, with the state before the edit.
        val task = PushwizeSynchronizationOfChangeTask(
            context, preferences, oldPushEnabled, oldInAppEnabled,
            oldTags, preferences.properties, preferences.quietTime, oldLanguage
        )
        PushwizeEngine.execute(task, listener)
    }

    companion object {
        @JvmStatic
        @Throws(PushwizeTagNameTooLongException::class)
        fun validateTag(tag: String) {
            // Only lengths above the maximum throw, so a tag of exactly the maximum length passes.
            if (tag.length > PushwizeConstants.TAG_NAME_MAX_LENGTH) {
                throw PushwizeTagNameTooLongException(tag, PushwizeConstants.TAG_NAME_MAX_LENGTH)
            }
        }
    }
}
