/*
 * A marker annotation kept in source only, and absent from bytecode and reflection.
 */
package de.valvator.android.common

@Retention(AnnotationRetention.SOURCE)
annotation class ScreenOrientation
