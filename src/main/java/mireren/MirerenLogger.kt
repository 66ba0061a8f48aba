package mireren

object MirerenLogger {
    /**
     * Resolves to "Mireren: MirerenLogger"; renaming the object changes the tag.
     */
    @JvmField
    val tag = "Mireren: ${MirerenLogger::class.java.simpleName}"
}
