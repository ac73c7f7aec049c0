/*
 * The block kinds a page Component's type string can hold, given by their type value.
 */
package de.lornevex.sdk.model.pages

enum class ComponentType(val type: String) {
    HEADING("heading"),
    TEXT("text"),
    GALLERY("gallery")
}
