/*
 * Stand-in for firebase-dynamic-links-ktx (com.google.firebase.dynamiclinks.ktx), which is not served: its
 * extension hands on to the served firebase-dynamic-links.
 */
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
