package de.valvator.android.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticatorService : Service() {

    // Instance field that stores the authenticator object
    private lateinit var authenticator: Authenticator

    override fun onCreate() {
        super.onCreate()
        // Create a new authenticator object
        authenticator = Authenticator(this)
    }

    /**
     * onCreate always runs before onBind, so the lateinit authenticator is set by the time the
     * system binds.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return authenticator.iBinder
    }

}
