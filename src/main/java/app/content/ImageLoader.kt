package app.content

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.logging.LogProvider
import com.facebook.imagepipeline.request.BasePostprocessor
import com.facebook.imagepipeline.request.Postprocessor
import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.rest.data.ImageData
import java.io.InputStream
import java.net.URL

object ImageLoader {
    private const val ASSET = "asset:///"
    private const val TAG = "ImageLoader"

    /**
     * Told whether the requested image was shown.
     */
    fun interface Listener {
        fun onResult(loaded: Boolean)
    }

    /**
     * Loads an image into the view: from the app's assets (asset:///path) or a URL the platform
     * opens, sampled or scaled to the requested size and postprocessed. A failed load clears the view.
     */
    class ImageRequestBuilder(private val imageView: ImageView) {
        private var url: String? = null
        private var sampleSize = 1
        private var width = 0
        private var height = 0
        private var listener: Listener? = null
        private var postprocessor: Postprocessor? = null

        // The item's first image
        fun source(data: ContentData?) = apply { url = data?.images?.firstOrNull()?.url }

        fun source(image: ImageData) = apply { url = image.url }

        // Decodes every sampleSize-th pixel: 1 keeps the image's own size, 2 halves it
        fun size(sampleSize: Int) = apply { this.sampleSize = sampleSize }

        fun sizeIntRes(widthRes: Int, heightRes: Int) = apply {
            width = imageView.resources.getInteger(widthRes)
            height = imageView.resources.getInteger(heightRes)
        }

        fun listener(listener: Listener) = apply { this.listener = listener }

        fun postprocessor(postprocessor: Postprocessor) = apply { this.postprocessor = postprocessor }

        fun load() {
            val decoded = try {
                open(url!!).use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize }) }
            } catch (e: Exception) {
                LogProvider.log.w(TAG, "Image {} not loaded: {}", url, e)
                null
            }
            var bitmap = if (decoded != null && width > 0) Bitmap.createScaledBitmap(decoded, width, height, true) else decoded
            val processor = postprocessor
            if (bitmap != null && processor is BasePostprocessor) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                processor.process(bitmap)
            }
            imageView.setImageDrawable(bitmap?.let { BitmapDrawable(imageView.resources, it) })
            listener?.onResult(bitmap != null)
        }

        private fun open(url: String): InputStream =
            if (url.startsWith(ASSET)) imageView.context.assets.open(url.removePrefix(ASSET)) else URL(url).openStream()
    }
}
