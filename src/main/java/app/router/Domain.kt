package app.router

/** One server host of a host group and whether it is reached over https. */
data class Domain(val host: String, val isHttps: Boolean)
