package tr.gov.elbedor.diyanetdergilik.utils

import a1.e
import a1.f_2
import a1.h_2

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.resource.bitmap.Downsampler

import l1.a_2

import w0.b_2

import z0.i_2

class GlideUtil : a_2() {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes for the disk cache. The Int product fits without
     * overflow.
     */
    private val cacheSize: Long = (20 * 1024 * 1024).toLong() // Cache Space Allowed

    private val cacheDirName: String = "images"

    override fun a(context: Context, builder: GlideBuilder) {
        val calculator: h_2 = h_2(h_2.a_2(context))

        // disk cache, then memory caches sized by the calculator
        builder.h = e(context, cacheDirName, cacheSize)
        // Both memory caches take their limits from the same calculator.
        builder.e = f_2(calculator.b.toLong())
        builder.c = i_2(calculator.a.toLong())

        // default request options decoding as ARGB_8888
        val requestOptions: n1.e = n1.e().r(
            Downsampler.DECODE_FORMAT,
            b_2.PREFER_ARGB_8888
        ).r(i1.h_2.a, b_2.PREFER_ARGB_8888) as n1.e
        builder.l = com.bumptech.glide.e(requestOptions)
        builder.k = 5

    }
}
