/*
 * Wraps a lateinit value that is set in the constructor only when non-null, and reports whether it
 * is initialized.
 */
package util.holder

class ValueHolder<T : Any>(initValue: T? = null) {

    lateinit var value: T

    val isInitialized: Boolean
        get() = this::value.isInitialized

    val notInitialized: Boolean
        get() = !isInitialized

    init {
        if (initValue != null) {
            value = initValue
        }
    }
}
