/*
 * Generates the key material lazily on the first request for either public part and returns it as
 * URL-safe Base64 without line breaks.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec

/**
 * Keeps the device's message encryption keys: an EC P-256 key pair and an authentication secret,
 * made once and stored in the preferences, whose public parts go to the server at registration.
 */
internal object PushwizeEncryptionHelper {
    private const val KEY_PUBLIC = "encryptionPublicKey"
    private const val KEY_PRIVATE = "encryptionPrivateKey"
    private const val KEY_AUTH_SECRET = "encryptionAuthSecret"

    /**
     * Locking on the object keeps two first calls from generating and storing two different key
     * pairs.
     */
    @Synchronized
    private fun ensureKeys(preferences: PushwizePreferences) {
        // Only the public key and the auth secret are checked; when either is missing, all three
        // values are generated anew and overwrite what was stored.
        if (preferences.getString(KEY_PUBLIC, null) != null && preferences.getString(KEY_AUTH_SECRET, null) != null) return
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair = generator.generateKeyPair()
        // 16 random bytes encode to 24 characters, ending in == since padding is kept.
        val authSecret = ByteArray(16).also { SecureRandom().nextBytes(it) }
        preferences.putString(KEY_PUBLIC, encode(keyPair.public.encoded))
        preferences.putString(KEY_PRIVATE, encode(keyPair.private.encoded))
        preferences.putString(KEY_AUTH_SECRET, encode(authSecret))
        preferences.apply()
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.URL_SAFE)

    @JvmStatic
    fun getPublicKeyStr(context: Context): String? {
        val preferences = PushwizePreferences.getInstance(context)
        ensureKeys(preferences)
        return preferences.getString(KEY_PUBLIC, null)
    }

    @JvmStatic
    fun getAuthSecretStr(context: Context): String? {
        val preferences = PushwizePreferences.getInstance(context)
        ensureKeys(preferences)
        return preferences.getString(KEY_AUTH_SECRET, null)
    }
}
