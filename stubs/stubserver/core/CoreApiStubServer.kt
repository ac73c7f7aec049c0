/*
 * Stand-in for the older core API's server (the club API that de.galvovio.core's ILornevexEndpoints
 * calls), which can't be had here. It serves each GET path as the JSON file at the same path under
 * a data folder (the path itself, else the path with ".json" added); query parameters such as
 * auth_token, locale or until are not used. Anything else answers 404. The app reaches it through
 * the club configuration's base backend URL set to [baseUrl].
 */
package stubserver.core

import stubserver.StubHttpServer
import stubserver.StubRequest
import stubserver.StubResponse
import java.io.File

class CoreApiStubServer(dataDir: File) : StubHttpServer(handler(dataDir.canonicalFile)) {

    companion object {
        /** The sample data folder shipped with the stand-in, relative to the project root. */
        val SAMPLE_DATA = File("stubs/stubserver/core/data")

        private fun handler(root: File): (StubRequest) -> StubResponse = { request ->
            val path = request.path.trimStart('/')
            val file = listOf(File(root, path), File(root, "$path.json")).firstOrNull {
                it.isFile && it.canonicalPath.startsWith(root.path + File.separator)
            }
            when {
                request.method != "GET" -> StubResponse(405, "{\"error\":\"method not allowed\"}")
                file == null -> StubResponse(404, "{\"error\":\"not found: /$path\"}")
                else -> StubResponse(200, file.readText())
            }
        }
    }
}
