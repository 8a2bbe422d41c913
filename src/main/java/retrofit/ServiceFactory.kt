/*
 * Builds Retrofit service implementations for the journals API. Each create call derives a fresh
 * OkHttp client from the shared httpClient, adding the shared logging interceptor and five-minute
 * timeouts, and restricts TLS below Lollipop. It then parses the base URL, checks that the service
 * is a non-generic interface, and returns Retrofit's implementation with Gson conversion and
 * RxJava 3 call adapters. It also lifts StrictMode thread restrictions on the calling thread.
 */
package retrofit

import android.os.Build
import android.os.StrictMode
import com.google.gson.GsonBuilder
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ServiceFactory {

    /**
     * Shared by all create calls; each call resets the interceptor's level and adds it to the
     * new client.
     */
    val interceptor : HttpLoggingInterceptor = HttpLoggingInterceptor()
    /**
     * Template client: the copies made by newBuilder share its connection pool and dispatcher
     * across all created services.
     */
    val httpClient : OkHttpClient = OkHttpClient()

    fun <T> create(service: Class<T>): T{
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        // Applies only to the calling thread and permits every operation there, including network
        // access on the main thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        val client: OkHttpClient
        // Only below Lollipop is the client limited to TLS 1.2, 1.1 and 1.0 with the listed cipher suite
        // entries.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val legacyTlsBuilder = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            legacyTlsBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            legacyTlsBuilder.cipherSuites(
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA
            )
            val legacyTls = legacyTlsBuilder.build()
            client = httpClient.newBuilder().apply {
                addInterceptor(interceptor)
                connectTimeout(5L, TimeUnit.MINUTES)
                writeTimeout(5L, TimeUnit.MINUTES)
                readTimeout(5L, TimeUnit.MINUTES)
                // Replaces the default specs with just this one, so only TLS connections are made
                // and plain http URLs fail.
                connectionSpecs(listOf(legacyTls))
            }.build()

        } else {
            client = httpClient.newBuilder().apply {
                addInterceptor(interceptor)
                connectTimeout(5L, TimeUnit.MINUTES)
                writeTimeout(5L, TimeUnit.MINUTES)
                readTimeout(5L, TimeUnit.MINUTES)
            }.build()
        }

        // The pattern applies to java.util.Date fields, and other types convert as usual.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm")
            .create()

        // The base URL is the journals.api setting.
        val url = HttpUrl.get(System.getProperty("journals.api", "https://journals.example/mobile/dergiler/"))
        val pathSegments = url.pathSegments()
        // A slash-terminated base such as .../dergiler/ ends with an empty segment and passes,
        // while .../dergiler ends with dergiler and is rejected here.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }

        val factory = Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()

        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Breadth-first walk over the service and all its super-interfaces that rejects any
        // interface declaring type parameters. For Service extending Base<T>, the message names
        // Base as an interface of Service.
        val check = ArrayDeque<Class<*>>(1)
        check.add(service)
        while (!check.isEmpty()) {
            val candidate = check.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ").append(candidate.name)
                if (candidate != service) {
                    message.append(" which is an interface of ").append(service.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            Collections.addAll(check, *candidate.interfaces)
        }

        // Retrofit returns a dynamic proxy whose methods are built from the interface's
        // annotations.
        return factory.create(service)
    }
}
