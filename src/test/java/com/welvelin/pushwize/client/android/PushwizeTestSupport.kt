package com.welvelin.pushwize.client.android

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import java.lang.reflect.Modifier
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The push client's own tests' token (they run without the started app and its Play services stand-in): hands out
 * [token] as the device's registration token, which a test changes. Chosen through the client's serviceType preference.
 */
class TestTokenCloudMessagingClient(context: Context, preferences: PushwizePreferences) :
    PushwizeCloudMessagingClient(context, preferences, object : PushwizeUniqueInstallationIdentifierProvider {
        override fun getIdentifier(context: Context): String = "installation-1"
    }) {
    override val registrationId: String get() = token
    override fun getPushServiceType(): String = PushwizeConstants.PATH_ANDROID
    override fun validateConfiguration(pushwizeConfiguration: PushwizeConfiguration) {}
    override fun checkServices() {}

    companion object {
        @Volatile
        var token = "fcm-token-1"
    }
}

/** A task listener whose outcome a test waits for. */
class AwaitingTaskListener : PushwizeTaskListener() {
    private val done = CountDownLatch(1)
    @Volatile var failure: Throwable? = null
    @Volatile var succeeded = false

    override fun onSuccess() {
        succeeded = true
        done.countDown()
    }

    override fun onFailure(cause: Throwable) {
        failure = cause
        done.countDown()
    }

    fun await(): AwaitingTaskListener {
        assertTrue("listener not called", done.await(10, TimeUnit.SECONDS))
        return this
    }
}

object PushwizeTestSupport {
    /** The SDK keeps one instance of each of these a process; each test starts as a new process. */
    fun resetSingletons() {
        val names = setOf("instance", "sInstance", "usedPropertiesFileName", "callbacksRegistered")
        listOf(
            Pushwize::class.java, PushwizePreferences::class.java, PushwizeInboxPreferences::class.java,
            PushwizeLocationPreferences::class.java, PushwizeApiHelper::class.java, PushwizeInboxManagerEngine::class.java,
            PushwizeLocationManager::class.java, PushwizeLifecycleCallbackManager::class.java, PushwizeEngine::class.java
        ).forEach { cls ->
            cls.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.name in names }.forEach {
                it.isAccessible = true
                it.set(null, if (it.type == Boolean::class.javaPrimitiveType) false else null)
            }
        }
    }

    /** WorkManager as the app's startup would set it up. */
    fun initWorkManager(context: Context) {
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl")
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
            impl.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    /** Waits until every task handed to the SDK's executor so far has run. */
    fun awaitExecutor(context: Context) {
        val done = CountDownLatch(1)
        val marker = object : PushwizeBackgroundTask<Unit>(context, PushwizePreferences.getInstance(context)) {
            override val name = "test marker"
            override fun call() = Unit
        }
        PushwizeExecutor.getInstance().executeTask(marker, object : PushwizeListener<Unit> {
            override fun onSuccess(result: Unit?) = done.countDown()
            override fun onFailure(cause: Throwable) = done.countDown()
        })
        assertTrue("executor did not drain", done.await(10, TimeUnit.SECONDS))
    }

    /** Polls until [condition] holds, for at most [seconds], running what is posted to the main thread meanwhile. */
    fun eventually(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds)
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("condition not met in ${seconds}s", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }
}
