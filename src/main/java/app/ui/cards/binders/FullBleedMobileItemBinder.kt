/*
 * Binds a full-bleed item: info text, then the wallpaper image, then actions and tracking. The
 * wallpaper is the content's "wallpaper" image type, and the request gets the mask postprocessor
 * only when the device is a tablet. A missing wallpaper image or view only logs a warning, and the
 * remaining steps still run.
 */
package app.ui.cards.binders

import android.app.Activity
import android.widget.ImageView
import app.analytics.LoggingDecorator
import app.content.ImageLoader.ImageRequestBuilder
import app.content.ImageTypes
import app.content.MaskPostprocessor
import app.info.InfoBinder
import app.logging.LogProvider
import app.ui.module.item.InfoItemView.InfoViewHolder
import com.facebook.imagepipeline.request.Postprocessor
import com.symerex.client.connect.core.AppManager
import com.symerex.client.connect.core.datasources.ContentData

class FullBleedMobileItemBinder : InfoCardBinder() {
    /**
     * One InfoBinder is created per binder and reused for every bind.
     */
    private val infoBinder = InfoBinder()

    // Masks the wallpaper image on tablets
    private val maskPostProcessor: Postprocessor = MaskPostprocessor(0, IMAGE_MASK_WIDTH)

    private fun loadWallpaper(wallpaperImageView: ImageView?, data: ContentData) {
        val image = ImageTypes.getImageOfType("wallpaper", data)

        // Both the wallpaper image and its view must be present; otherwise the request is skipped.
        if(image != null && wallpaperImageView != null) {
            val builder = ImageRequestBuilder(wallpaperImageView)
                    .source(image)
                    .size(1)

            // Checked on each call, so the same binder masks on tablets and loads unmasked
            // elsewhere.
            if (AppManager.isTablet()) {
                builder.postprocessor(maskPostProcessor)
            }
            builder.load()
        } else LogProvider.log.w(TAG, "Full bleed Tile item doesn't have Wallpaper image asset!")
    }

    override fun bind(data: ContentData, infoViewHolder: InfoViewHolder, activity: Activity, loggingDecorator: LoggingDecorator) {
        // Whether the module is a network child page comes from the logging decorator's module
        // data.
        infoBinder.bindInfo(infoViewHolder, data, loggingDecorator.moduleData.isNetworkChildPage)
        loadWallpaper(infoViewHolder.wallPaperImageView, data)
        bindActions(activity, data, infoViewHolder, loggingDecorator)
        bindTracking(data)
    }

    companion object {
        private const val IMAGE_MASK_WIDTH = 260
        private val TAG = FullBleedMobileItemBinder::class.java.simpleName
    }
}
