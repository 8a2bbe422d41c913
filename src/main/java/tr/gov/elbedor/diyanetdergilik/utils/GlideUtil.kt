/*
 * Sets Glide's global defaults when Glide builds its instance. These are a 20 MB disk cache in the
 * app's internal cache directory, a memory cache and bitmap pool sized by Glide's device-based
 * calculator, ARGB_8888 decoding, and logging at warning level.
 */
package tr.gov.elbedor.diyanetdergilik.utils

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator

import android.content.Context
import android.util.Log

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.module.AppGlideModule

import com.bumptech.glide.load.DecodeFormat

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool

class GlideUtil : AppGlideModule() {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes; the product fits in an Int before it is widened to
     * Long.
     */
    private val cacheSize: Long = (20 * 1024 * 1024).toLong() // Cache Space Allowed

    /**
     * Name of the subfolder under the internal cache directory that holds the disk cache.
     */
    private val cacheDirName: String = "images"

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator: MemorySizeCalculator = MemorySizeCalculator.Builder(context).build()

        // disk cache, then memory caches sized by the calculator
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheDirName, cacheSize))
        builder.setMemoryCache(LruResourceCache(calculator.memoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(calculator.bitmapPoolSize.toLong()))

        // default request options decoding as ARGB_8888
        val requestOptions: RequestOptions = RequestOptions().set(
            Downsampler.DECODE_FORMAT,
            DecodeFormat.PREFER_ARGB_8888
        ).set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
        // Applies to every request that does not set its own options; both still images and GIF
        // frames prefer full 32-bit color.
        builder.setDefaultRequestOptions(requestOptions)
        builder.setLogLevel(Log.WARN)

    }
}
