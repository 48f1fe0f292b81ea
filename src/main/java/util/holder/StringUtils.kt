/*
 * isEmpty accepts null or an empty string. isValid rejects both of those and also whitespace-only
 * text.
 */
package util.holder

object StringUtils {
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()

    /**
     * Joins the non-empty parts with one space: ("a", "", null, "b") gives "a b".
     */
    @JvmStatic
    fun listToSpacedString(vararg parts: String?): String =
        parts.filterNot { isEmpty(it) }.joinToString(" ")
}
