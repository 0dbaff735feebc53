package app.core

/**
 * Converts an [INPUT] value into an [OUTPUT] value.
 */
fun interface Converter3<INPUT, OUTPUT> {
    /**
     * A fun interface, so a lambda can be passed where a converter is expected.
     */
    fun convert(input: INPUT): OUTPUT
}

/** The name the trip-history mappers give Converter3. */
typealias Mapper<INPUT, OUTPUT> = Converter3<INPUT, OUTPUT>

/** The name VehicleMapper gives Converter3. */
typealias Converter<INPUT, OUTPUT> = Converter3<INPUT, OUTPUT>
