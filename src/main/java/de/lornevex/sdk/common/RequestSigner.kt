package de.lornevex.sdk.common

import de.lornevex.sdk.LornevexSdk
import de.lornevex.sdk.model.poll.SignedVote
import de.lornevex.sdk.model.poll.Vote
import java.io.ByteArrayOutputStream
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

/**
 * An object class which allows to sign data.
 */
object RequestSigner {
    /**
     * Allows to encode a given ByteArray according to the Base64 encoding
     * scheme (RFC 2045 section 6.8), and returns the resulting byte array.
     *
     * @param input ByteArray to encode
     * @return ByteArray which consists of the results of encoding the given ByteArray
     */
    private fun base64Encode(input: ByteArray): ByteArray {
        // There are 64 symbols, so indices 0..63 fit every 6-bit value.
        val b64chars = ('A'..'Z') + ('a'..'z') + ('0'..'9') + '+' + '/'
        val baos = ByteArrayOutputStream()

        var oneposs: Int
        var bits24: Int
        var bits6: Int
        var i = 0

        val pad_char = '='
        var pad_count = 0
        while (i < input.size) {
            bits24 = 0
            // and(0xFF) stops sign extension, so byte -1 adds 255. Up to 3 bytes are packed
            // big-endian into 24 bits.
            bits24 = bits24 or (input.get(i++).toInt().and(0xFF) shl 16)
            if (i < input.size) {
                bits24 = bits24 or (input.get(i++).toInt().and(0xFF) shl 8)
            } else {
                // pad_count counts the missing bytes. Only the final group can be short, because
                // the loop ends after it.
                pad_count++
            }
            if (i < input.size) {
                bits24 = bits24 or input.get(i++).toInt().and(0xFF)
            } else {
                pad_count++
            }

            oneposs = 0
            // Each group yields 4 - pad_count characters, so 3 bytes give 4 and 1 byte gives 2. A
            // 32-byte HMAC gives 10 full groups (40 chars), then 2 bytes (3 chars) plus one '=',
            // for 44 chars.
            while (oneposs < 4 - pad_count) {
                // The mask takes bits 23..18. The shift below moves the next sextet into that
                // place.
                bits6 = bits24.and(0x00FC0000).shr(18)
                baos.write(b64chars[bits6].code)
                bits24 = bits24 shl 6
                oneposs++
            }
        }

        oneposs = 0
        while (oneposs < pad_count) {
            baos.write(pad_char.code)
            oneposs++
        }

        return baos.toByteArray()
    }

    /**
     * Sign and provide a vote for the poll system.
     *
     * @param choiceId The id of the choice the user voted for
     * @return a vote which is signed
     * @throws RuntimeException('Unknown error while signing this request.')
     */
    fun signVote(choiceId: Int): SignedVote {
        val uuid = LornevexSdk.signingConfig.uuid
        val secretKey = LornevexSdk.signingConfig.secretKey
        // The secret key is appended directly after the uuid with no separator. It is also the
        // HMAC key.
        val toEncode = "vote[choice_id]=$choiceId&vote[uuid]=$uuid$secretKey"
        try {
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            val secret_key = SecretKeySpec(secretKey.toByteArray(), "HmacSHA256")
            sha256_HMAC.init(secret_key)
            val hash = sha256_HMAC.doFinal(toEncode.toByteArray())
            val encodedHash = base64Encode(hash)
            // The encoder emits only ASCII, so decoding as UTF-8 loses nothing.
            val encodedSignature = encodedHash.toString(Charsets.UTF_8)

            return SignedVote(
                signature = encodedSignature,
                vote = Vote(
                    choiceId = choiceId,
                    uuid = uuid
                )
            )
        } catch (e: NoSuchAlgorithmException) {
            Timber.e("Could not find suitable Algorithm to sign this request.")
        } catch (e: InvalidKeyException) {
            Timber.e("The key used to sign this request is not valid.")
        }
        // This is reached only after one of the two caught exceptions has been logged. Other
        // exceptions propagate unchanged.
        throw RuntimeException("Unknown error while signing this request.")
    }

}
