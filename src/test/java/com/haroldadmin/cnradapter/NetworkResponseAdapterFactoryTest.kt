package com.haroldadmin.cnradapter

import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import stubserver.StubHttpServer
import stubserver.StubResponse

class NetworkResponseAdapterFactoryTest {

    data class Item(val name: String)
    data class Problem(val message: String)

    interface Service {
        @GET("items/{id}")
        suspend fun item(@Path("id") id: String): NetworkResponse<Item, Problem>

        @GET("items/{id}")
        fun itemBlocking(@Path("id") id: String): NetworkResponse<Item, Problem>
    }

    private fun service(baseUrl: String): Service = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .build()
        .create(Service::class.java)

    private val server = StubHttpServer { request ->
        when (request.path) {
            "/items/1" -> StubResponse(200, """{"name":"ball"}""")
            "/items/bad" -> StubResponse(200, """[1]""")
            else -> StubResponse(404, """{"message":"no item"}""")
        }
    }

    @Test
    fun successCarriesTheDecodedBody() = server.use {
        val response = runBlocking { service(it.baseUrl).item("1") }
        assertEquals(Item("ball"), (response as NetworkResponse.Success).body)
        assertEquals(200, response.response.code())
        // a method that does not suspend gets the same outcome
        assertEquals(Item("ball"), (service(it.baseUrl).itemBlocking("1") as NetworkResponse.Success).body)
    }

    @Test
    fun httpErrorIsAServerErrorWithTheDecodedErrorBody() = server.use {
        val response = runBlocking { service(it.baseUrl).item("2") }
        response as NetworkResponse.ServerError
        assertEquals(Problem("no item"), response.body)
        assertEquals(404, response.response?.code())
    }

    @Test
    fun unreachableServerIsANetworkErrorAndAnUndecodableBodyAnUnknownError() {
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = runBlocking { service("http://127.0.0.1:$closedPort/").item("1") }
        assertTrue(offline is NetworkResponse.NetworkError)
        val garbled = server.use { runBlocking { service(it.baseUrl).item("bad") } }
        assertTrue(garbled is NetworkResponse.UnknownError)
    }
}
