/*
 * Stand-in for Google Play services' cloud messaging (instance id) service, which the host lacks: the service that
 * firebase-messaging binds (action com.google.android.c2dm.intent.REGISTER in package com.google.android.gms) and asks
 * through a Messenger for the app's registration token and for topic subscriptions. It hands each app one token
 * ("<installation id>:<n>", kept until the app deletes it) and keeps the topics each token subscribes. Every caller of
 * FirebaseMessaging.getInstance().token (the club backend's push registration, the push client, the overlay SDK) gets
 * that one token. The start installs it (StartMain: the package with [VERSION] and [binder] bound for [ACTION]).
 */
package playservices

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import java.util.concurrent.ConcurrentHashMap

class CloudMessagingStandIn {

    /** The token of each app package. */
    val tokens = ConcurrentHashMap<String, String>()

    /** The topics each token subscribes. */
    val topics = ConcurrentHashMap<String, MutableSet<String>>()

    private var issued = 0

    /** The Messenger's binder that a bind to [ACTION] gets. */
    val binder: IBinder = Messenger(Handler(Looper.getMainLooper()) { handle(it); true }).binder

    /**
     * A request (what 1) holds the caller's package ("pkg") and its parameters ("data"): "gcm.topic" (with "delete")
     * subscribes (unsubscribes) the token to the topic, "delete" alone deletes the token, else the token is asked for.
     * The answer carries the token as "registration_id" ("unregistered" for a deleted one).
     */
    private fun handle(message: Message) {
        val app = message.data.getString("pkg").orEmpty()
        val request = message.data.getBundle("data") ?: Bundle()
        val delete = request.getString("delete") == "1"
        val topic = request.getString("gcm.topic")?.removePrefix("/topics/")
        val token = tokens.getOrPut(app) { "${request.getString("appid") ?: app}:${++issued}" }
        val answer = Bundle()
        when {
            topic != null && delete -> topics[token]?.remove(topic)
            topic != null -> topics.getOrPut(token) { ConcurrentHashMap.newKeySet() }.add(topic)
            delete -> tokens.remove(app)?.let { topics.remove(it) }
        }
        answer.putString(if (delete && topic == null) "unregistered" else "registration_id", token)
        val reply = Message.obtain().apply {
            arg1 = message.arg1
            data = if (message.data.getBoolean("oneWay")) Bundle().apply { putBoolean("ack", true) }
            else Bundle().apply { putBundle("data", answer) }
        }
        message.replyTo.send(reply)
    }

    companion object {
        const val PACKAGE = "com.google.android.gms"
        const val ACTION = "com.google.android.c2dm.intent.REGISTER"
        /** The services' version: from 12000000 on, firebase-messaging asks by a bound Messenger. */
        const val VERSION = 12451000
    }
}
