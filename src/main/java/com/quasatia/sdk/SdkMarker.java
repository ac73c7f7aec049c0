/*
 * Empty final class with no fields or methods.
 */
package com.quasatia.sdk;

public final class SdkMarker {}
