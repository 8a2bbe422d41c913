/*
 * A Retrofit call that downloads one journal file by its full URL and emits the response body once
 * as an RxJava Single; the body is not buffered in memory first.
 */
package api

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface JournalService {
    /**
     * The file at [url], streamed rather than read into memory.
     */
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Single<ResponseBody>
}
