/*
 * Lets Retrofit service methods return LiveData<ApiResponse<X>>: the factory checks that shape and
 * creates a LiveDataCallAdapter whose response type is X, for example User for
 * LiveData<ApiResponse<User>>.
 */
package de.lornevex.sdk.retrofit.adapters

import androidx.lifecycle.LiveData

import de.lornevex.sdk.model.ApiResponse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (CallAdapter.Factory.getRawType(returnType) != LiveData::class.java) {
            // Returning null lets Retrofit try the next registered factory for other return types.
            return null
        }
        val observableType = CallAdapter.Factory.getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = CallAdapter.Factory.getRawType(observableType)
        // A LiveData of anything other than a parameterized ApiResponse is rejected with an
        // exception instead.
        if (rawObservableType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(responseType!!)
    }
}
