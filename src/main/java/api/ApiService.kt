/*
 * A Retrofit call that fetches one journal list from any given path and emits it once as an RxJava
 * Single.
 */
package api

import io.reactivex.rxjava3.core.Single
import response.JournalsResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {
    /**
     * The journal list at [path] under the base URL.
     */
    @GET
    fun getJournals(@Url path: String): Single<JournalsResponse>
}
