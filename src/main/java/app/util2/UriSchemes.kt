package app.util2

/** Whether this scheme is http or https. */
fun String?.isHttpUrl(): Boolean = equals("http", ignoreCase = true) || equals("https", ignoreCase = true)

/** Whether this scheme is one of the app's own link schemes (kwai:// or ks://). */
fun String?.isKnownType(): Boolean = equals("kwai", ignoreCase = true) || equals("ks", ignoreCase = true)
