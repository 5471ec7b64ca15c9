/*
 * Classifies the active network into NetworkInfo2 values and pushes changes to java.util.Observer
 * instances. Monitoring starts when the first observer is added and stops when the last one is
 * removed. Subclasses hook a platform source in startMonitoring and stopMonitoring, calling super
 * first so stateHolder is reset, and feed readings into updateState, which notifies only when the
 * state differs.
 */
package app.network3

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.core3.AppInfo
import app.network2.NetworkInfo2
import app.networkstate.NetworkStateHolder
import java.util.Observable
import java.util.Observer
import java.util.concurrent.atomic.AtomicBoolean

abstract class NetworkMonitor : Observable() {

  /**
   * True while a platform source is registered; it is flipped only by compareAndSet, so start and
   * stop each run once per cycle.
   */
  val monitoring = AtomicBoolean(false)

  val stateHolder = NetworkStateHolder()

  fun detectNetworkState(): NetworkInfo2 {
    val context = AppInfo.getApplication()

    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val ni = cm.activeNetworkInfo

    // Internal code: 0 none, 1 Wi-Fi, 2 to 5 mobile generations, mapped to NetworkInfo2 by the
    // when at the end.
    var type = 0
    if (ni == null) {
      type = 0
    } else if (ni.type == ConnectivityManager.TYPE_WIFI) {
      type = 1
    } else if (ni.type == ConnectivityManager.TYPE_MOBILE) {
      var subtype = 0
      val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      val networkType = tm.networkType
      // The TelephonyManager type is preferred; the NetworkInfo subtype is used only when that
      // reports NETWORK_TYPE_UNKNOWN.
      subtype = if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
        ni.subtype
      } else {
        networkType
      }
      if (subtype == TelephonyManager.NETWORK_TYPE_GPRS
          || subtype == TelephonyManager.NETWORK_TYPE_EDGE
          || subtype == TelephonyManager.NETWORK_TYPE_CDMA
          || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
          || subtype == TelephonyManager.NETWORK_TYPE_IDEN)
      {
        type = 2
      } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
          || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
          || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
          || subtype == TelephonyManager.NETWORK_TYPE_HSPA
          || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
          || subtype == TelephonyManager.NETWORK_TYPE_HSUPA
          || subtype == TelephonyManager.NETWORK_TYPE_EHRPD
          || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
          || subtype == TelephonyManager.NETWORK_TYPE_HSPAP
          || subtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA
      ) {
        type = 3
      } else if (subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == TelephonyManager.NETWORK_TYPE_IWLAN
          || subtype == 19 /* TelephonyManager.NETWORK_TYPE_LTE_CA */) {
        type = 4
      } else if (subtype == TelephonyManager.NETWORK_TYPE_NR) {
        type = 5
      } else {
        // any other mobile network type counts as 2G
        type = 2
      }
    }

    return when (type) {
      0 -> NetworkInfo2.NONE
      1 -> NetworkInfo2.WIFI
      2 -> NetworkInfo2.GPRS_2G
      3 -> NetworkInfo2.GPRS_3G
      4 -> NetworkInfo2.GPRS_4G
      5 -> NetworkInfo2.GPRS_5G
      else -> NetworkInfo2.NONE
    }
  }

  override fun addObserver(observer: Observer) {
    // The count is checked before super.addObserver, so it is still zero for the first observer;
    // adding A then B starts monitoring once.
    if (countObservers() == 0 && monitoring.compareAndSet(false, true)) {
      startMonitoring()
    }
    super.addObserver(observer)
  }

  fun updateState(currentState: NetworkInfo2) {
    // INIT is never published, and a reading equal to the current state, such as WIFI after WIFI,
    // is dropped without notifying.
    if (currentState != NetworkInfo2.INIT) {
      val preState = stateHolder.current
      if (preState != currentState) {
        stateHolder.previous = preState
        stateHolder.current = currentState
        "network changed, currentState is" + currentState.name
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged()
        // Every observer receives the same holder object, so it reflects later changes too.
        notifyObservers(stateHolder)
      }
    }
  }

  open fun startMonitoring() {
    stateHolder.previous = NetworkInfo2.INIT
    // Seeds current with a fresh reading so the first callback compares against the real state;
    // previous becomes INIT.
    stateHolder.current = detectNetworkState()
  }

  open fun stopMonitoring() {
    stateHolder.previous = NetworkInfo2.INIT
    stateHolder.current = NetworkInfo2.INIT
  }

  override fun deleteObserver(observer: Observer) {
    super.deleteObserver(observer)
    stopIfUnused()
  }

  override fun deleteObservers() {
    super.deleteObservers()
    stopIfUnused()
  }

  fun stopIfUnused() {
    if (countObservers() <= 0 && monitoring.compareAndSet(true, false)) {
      stopMonitoring()
    }
  }
}
