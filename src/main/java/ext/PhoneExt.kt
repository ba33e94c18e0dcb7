package ext

/** The number as the login server takes it: its digits only. */
val String.areaPhone: String
    get() = filter { it.isDigit() }
