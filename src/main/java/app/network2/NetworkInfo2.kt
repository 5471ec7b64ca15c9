package app.network2

/** Network state published by the network monitors; INIT means not measured yet. */
enum class NetworkInfo2 {
    INIT, NONE, WIFI, GPRS_2G, GPRS_3G, GPRS_4G, GPRS_5G
}
