/*
 * A row's texts, any of which may be null, plus whether the item was purchased.
 */
package content.description

/** The texts of a row that its content description reads aloud. */
interface ItemMetadata {
    fun getTitleText(): String?
    fun getSecondaryText(): String?
    fun getQualityText(): String?
    fun getRating(): String?
    fun getChannelName(): String?
    fun isPurchased(): Boolean
}
