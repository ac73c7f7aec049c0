/*
 * Wraps a Retrofit Call in a LiveData that runs the call once, when it first gets an active
 * observer, and emits one ApiResponse built from either the response or the failure.
 */
package de.lornevex.sdk.retrofit.adapters

import androidx.lifecycle.LiveData

import de.lornevex.sdk.model.ApiResponse

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response

class LiveDataCallAdapter<R>(
    private val responseType: Type
) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun responseType() = responseType


    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {

        return object : LiveData<ApiResponse<R>>() {

            /**
             * compareAndSet keeps the call from being enqueued again when observers leave and come
             * back.
             */
            private val started = AtomicBoolean(false)

            private inner class Callback<R1> : retrofit2.Callback<R1> {
                override fun onFailure(call: Call<R1>, throwable: Throwable) {
                    postValue(ApiResponse.fromError(throwable))
                }

                override fun onResponse(call: Call<R1>, response: Response<R1>) {
                    // postValue can be called from any thread; responses with error status codes
                    // also go through fromResponse.
                    postValue(ApiResponse.fromResponse(response, response.body()))
                }
            }

            override fun onActive() {
                super.onActive()
                if (started.compareAndSet(false, true)) {
                    call.enqueue(Callback())
                }
            }
        }
    }
}
