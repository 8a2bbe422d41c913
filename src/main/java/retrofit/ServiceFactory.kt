package retrofit

import a7.h_2
import android.os.Build
import android.os.StrictMode
import com.google.gson.GsonBuilder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import n6.g_2
import n6.h0_2
import n6.i_2
import n6.s_2
import n6.w_2
import o6.c_2
import z6.j
import z6.p_2
import z6.t
import z6.x_2
import z6.y_2

object ServiceFactory {

    /**
     * Shared by all create calls; each call resets interceptor.b and adds this interceptor to the
     * new client.
     */
    val interceptor : x6.b_2 = x6.b_2(0)
    val httpClient : w_2 = w_2(w_2.b_2())

    fun <T> create(service: Class<T>): T{
        interceptor.b = 1
        // Allows all operations on the calling thread, so StrictMode does not flag work done here.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

        val client: w_2
        // Only below Lollipop is the client limited to TLS 1.2, 1.1 and 1.0 with the listed g_2
        // entries.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val legacyTlsBuilder = i_2.a_2(i_2.f)
            legacyTlsBuilder.d(h0_2.TLS_1_2, h0_2.TLS_1_1, h0_2.TLS_1_0)
            legacyTlsBuilder.b(
                g_2.s,
                g_2.u,
                g_2.l,
                g_2.o,
                g_2.n,
                g_2.q,
                g_2.r,
                g_2.m,
                g_2.p,
                g_2.g,
                g_2.f,
                g_2.i
            )
            val legacyTls = i_2(legacyTlsBuilder)
            client = w_2(w_2.b_2(httpClient).apply {
                e.add(interceptor)
                w = c_2.d(5L, TimeUnit.MINUTES)
                y = c_2.d(5L, TimeUnit.MINUTES)
                x = c_2.d(5L, TimeUnit.MINUTES)
                d = c_2.n(listOf(legacyTls))
            })

        } else {
            client = w_2(w_2.b_2(httpClient).apply {
                e.add(interceptor)
                w = c_2.d(5L, TimeUnit.MINUTES)
                y = c_2.d(5L, TimeUnit.MINUTES)
                x = c_2.d(5L, TimeUnit.MINUTES)
            })
        }

        val gson = GsonBuilder()
            .apply{ g = "yyyy-MM-dd HH:mm" }
            .create()

        val urlBuilder = s_2.a_2()
        urlBuilder.c(null, "https://journals.example/mobile/dergiler/")
        val url = urlBuilder.b()
        val pathSegments = url.f
        // A trailing slash leaves an empty last path segment; any other base URL is rejected.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }

        val platform = t.c
        val converterFactories = ArrayList<Any>()
        val callAdapterFactories = ArrayList<z6.c_2.a_2>()
        converterFactories.add(b7.a_2(gson))
        callAdapterFactories.add(h_2())

        /* Retrofit builder part start */
        val callbackExecutor = platform.a()
        // Supplied adapter factories come first and platform defaults follow, so earlier entries
        // are tried first.
        val callAdapterFactoriesAll = ArrayList<z6.c_2.a_2>(callAdapterFactories)
        val executorCallAdapter = j(callbackExecutor)
        callAdapterFactoriesAll.addAll(
            if (platform.a) Arrays.asList(z6.e.a, executorCallAdapter)
            else Collections.singletonList(executorCallAdapter)
        )

        val converterFactoriesAll: MutableList<Any> =
            ArrayList(1 + converterFactories.size + if (platform.a) 1 else 0)
        converterFactoriesAll.add(z6.a_2())
        converterFactoriesAll.addAll(converterFactories)
        if (platform.a) {
            converterFactoriesAll.add(p_2.a)
        }

        val factory = y_2(
            client,
            url,
            Collections.unmodifiableList(converterFactoriesAll),
            Collections.unmodifiableList(callAdapterFactoriesAll)
        )
        /* Retrofit builder part end */

        /* Retrofit validate service interface part start */
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Walks superinterfaces breadth-first, so a generic interface anywhere in the hierarchy is
        // also rejected.
        val check = ArrayDeque<Class<*>>(1)
        check.add(service)
        while (!check.isEmpty()) {
            val candidate = check.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ").append(candidate.name)
                // Names the root service when the offending type is one of its superinterfaces.
                if (candidate != service) {
                    message.append(" which is an interface of ").append(service.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            Collections.addAll(check, *candidate.interfaces)
        }
        /* Retrofit validate service interface part end */

        /* Retrofit EagerlyValidateMethods part start */
        if (factory.f) {
            val platform = t.c
            for (method in service.declaredMethods) {
                // Static methods, and default methods when platform.a holds, are skipped; the rest
                // are checked up front.
                if (!(platform.a && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    factory.b(method)
                }
            }
        }
        /* Retrofit EagerlyValidateMethods part end */

        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service), x_2(factory, service)) as T
    }
}
