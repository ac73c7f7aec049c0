package com.welvelin.pushwize.client.android

import java.util.Locale

/**
 * Collects changes to the device's registration; commit stores them and sends them to the server.
 */
interface PushwizeRegistrationEditor {
    fun enablePush(): PushwizeRegistrationEditor

    fun disablePush(): PushwizeRegistrationEditor

    fun setInAppEnabled(enabled: Boolean): PushwizeRegistrationEditor

    @Throws(PushwizeTagNameTooLongException::class)
    fun setTags(tags: Set<String>): PushwizeRegistrationEditor

    fun setLanguage(language: Locale): PushwizeRegistrationEditor

    @Throws(PushwizeTagNameTooLongException::class)
    fun addTag(tag: String): PushwizeRegistrationEditor

    fun removeTag(tag: String): PushwizeRegistrationEditor

    fun commit(listener: PushwizeTaskListener?)
}
