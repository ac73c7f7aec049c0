/*
 * Declares a member-less class whose private constructor blocks outside instantiation.
 */
package de.valvator.android.screens.matchevents

class RecentMatchEvents private constructor() {

}
