/*
 * Stand-in for the Smart Display SDK's loaded ad (com.smartadserver.android.library.model.SASAdElement), an ad
 * service that is not served. The stand-in never loads an ad, so none is ever made.
 */
package com.smartadserver.android.library.model;

public class SASAdElement {
}
