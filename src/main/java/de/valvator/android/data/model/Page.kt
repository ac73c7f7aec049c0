package de.valvator.android.data.model

/** A content page: its components in the order the backend gives them. */
data class Page(val id: Int, val components: List<PageComponent>)
