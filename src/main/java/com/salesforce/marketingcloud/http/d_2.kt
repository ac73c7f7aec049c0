/*
 * Holds one HTTP response as a Parcelable value: status code, body, status message, start and end
 * times in milliseconds, and headers. The nested a_2 builder fills these through setters that are
 * told apart only by argument type. Its a() creates the instance and uses an empty map when no
 * headers were set. The getters read the fields back, g() tests for a 2xx code, and h() gives the
 * elapsed time.
 */
package com.salesforce.marketingcloud.http

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Generic representation of an HTTP response.
 */
@Parcelize
class d_2(private val a: Int, private val b: String?, private val c: String?, private val d: Long, private val e: Long, private val f: Map<String, List<String>>) : Parcelable {

    class a_2 {
        private var a = 0
        private var d: Long = 0
        private var e: Long = 0
        private var b: String? = null
        private var c: String? = null
        private var f: Map<String, List<String>>? = null

        fun a(code: Int): a_2 {
            this.a = code
            return this
        }

        fun b(startTimeMillis: Long): a_2 {
            this.d = startTimeMillis
            return this
        }

        fun a(endTimeMillis: Long): a_2 {
            this.e = endTimeMillis
            return this
        }

        fun b(message: String): a_2 {
            this.c = message
            return this
        }

        fun a(body: String): a_2 {
            this.b = body
            return this
        }

        fun a(headers: Map<String, List<String>>): a_2 {
            this.f = headers
            return this
        }

        fun a(): d_2 {
            return d_2(a, b, c, d, e, f ?: emptyMap())
        }
    }

    fun a(): String? = b

    fun b(): Int = a

    fun c(): Long = e

    fun d(): Map<String, List<String>> = f

    fun e(): String? = c

    fun f(): Long = d

    fun g(): Boolean = a >= 200 && a < 300

    /**
     * End minus start, for example start 1000 and end 1250 give 250.
     */
    fun h(): Long = e - d

    companion object b {
        @JvmStatic
        fun a(message: String, code: Int): d_2 {
            val time = System.currentTimeMillis()
            // Overloads resolve by argument type: Int sets the code, String b the message, Long b
            // the start and Long a the end. Both times are therefore equal, h() returns 0 and the
            // body stays null.
            return a().a(code).b(message).b(time).a(time).a()
        }

        fun a(): a_2 {
            return a_2()
        }

    }

}
