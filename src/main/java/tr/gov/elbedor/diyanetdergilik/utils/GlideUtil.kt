package tr.gov.elbedor.diyanetdergilik.utils

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory as e
import com.bumptech.glide.load.engine.cache.LruResourceCache as f_2
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator as h_2

import android.content.Context
import android.util.Log

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.module.AppGlideModule as a_2

import com.bumptech.glide.load.DecodeFormat as b_2

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool as i_2

class GlideUtil : a_2() {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes for the disk cache. The Int product fits without
     * overflow.
     */
    private val cacheSize: Long = (20 * 1024 * 1024).toLong() // Cache Space Allowed

    private val cacheDirName: String = "images"

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator: h_2 = h_2.Builder(context).build()

        // disk cache, then memory caches sized by the calculator
        builder.setDiskCache(e(context, cacheDirName, cacheSize))
        // Both memory caches take their limits from the same calculator.
        builder.setMemoryCache(f_2(calculator.memoryCacheSize.toLong()))
        builder.setBitmapPool(i_2(calculator.bitmapPoolSize.toLong()))

        // default request options decoding as ARGB_8888
        val requestOptions: RequestOptions = RequestOptions().set(
            Downsampler.DECODE_FORMAT,
            b_2.PREFER_ARGB_8888
        ).set(GifOptions.DECODE_FORMAT, b_2.PREFER_ARGB_8888)
        builder.setDefaultRequestOptions(requestOptions)
        builder.setLogLevel(Log.WARN)

    }
}
