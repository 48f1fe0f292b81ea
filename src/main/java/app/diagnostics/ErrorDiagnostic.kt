package app.diagnostics

/**
 * The code shown with an error so that support can tell where it came from, e.g. MED-1.
 */
data class ErrorDiagnostic(val code: String, val auxCode: Int? = null) {
    fun withAuxCode(auxCode: Int) = copy(auxCode = auxCode)

    override fun toString() = if (auxCode == null) code else "$code-$auxCode"
}
