package app.networkstate

import app.network2.NetworkInfo2

/** The current network state and the one before it, as sent to the monitor's observers. */
class NetworkStateHolder {
    @Volatile
    var previous: NetworkInfo2 = NetworkInfo2.INIT
    @Volatile
    var current: NetworkInfo2 = NetworkInfo2.INIT
}
