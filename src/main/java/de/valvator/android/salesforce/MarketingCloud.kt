/*
 * The private constructor keeps code outside the class from creating instances.
 */
package de.valvator.android.salesforce

class MarketingCloud private constructor()
