package app.core

object ThemeHolder {
    /**
     * Initialised before the init block, following declaration order.
     */
    val primaryScheme: Scheme = PrimarySchemeProvider.scheme
    val secondaryScheme: Scheme

    init {
        // Loads the defaults holder before the secondary scheme is read.
        SchemeDefaults.instance
        secondaryScheme = SecondarySchemeProvider.scheme
    }
}
