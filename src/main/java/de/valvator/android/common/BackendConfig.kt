/*
 * A class with no members whose private constructor blocks outside instantiation.
 */
package de.valvator.android.common

class BackendConfig private constructor()
