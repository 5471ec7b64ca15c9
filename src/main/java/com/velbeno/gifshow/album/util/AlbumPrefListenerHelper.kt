/*
 * Fans album loading statistics out to every OnPrefListener registered through addListener.
 * Callers such as resetStats and CoverLoadCallback never reach listeners directly; they go through
 * the single private ListenerDispatcher. That dispatcher loops over the shared listenerList in
 * registration order and passes each call on unchanged. The object also owns two AverageCounter
 * instances, and resetStats zeroes both of them.
 */
package com.velbeno.gifshow.album.util

import android.graphics.Bitmap
import ui.image.ImageLoadCallback
import album.stats.AverageCounter

object AlbumPrefListenerHelper {

  /**
   * Shared by all callers because this is an object. No method here removes entries, so a listener
   * added twice gets every event twice.
   */
  private val listenerList = mutableListOf<OnPrefListener>()
  /**
   * Single dispatcher instance that every event raised inside this object goes through.
   */
  private val listener = ListenerDispatcher()
  private val intDispatcher = AverageCounter()
  private val longDispatcher = AverageCounter()

  /**
   * Adds a listener to listenerList; it receives every log call made after this.
   */
  fun addListener(prefListener: OnPrefListener) {
    listenerList.add(prefListener)
  }

  /**
   * Tells listeners a load for tabType is starting before the counters are cleared. Both count and
   * total go to zero on each counter, so the averages that follow start from nothing.
   */
  fun resetStats(tabType: Int) {
    listener.logStartLoadData(tabType)
    intDispatcher.apply {
      count.set(0)
      total.set(0L)
    }
    longDispatcher.apply {
      count.set(0)
      total.set(0L)
    }
  }


  /**
   * 每个资源对应UI 的实际加载流程阶段
   */
  enum class ItemStage {
    BIND_FINISH,
    COVER_LOAD_FAILED,
    COVER_LOAD_SUCCESS,
  }

  /**
   * Receiver contract for load-stage events; ListenerDispatcher implements it too so it can stand
   * in for the whole list.
   */
  interface OnPrefListener {
    fun logStartLoadData(tabType: Int)
    fun logItemStage(tabType: Int, stage: ItemStage, index: Int, offset: Int)
    fun logLoadDataFinish(tabType: Int, count: Int)
    fun logExtra(key: String, value: Any?)
    fun logAverageCalculator(key: String, averageCalculator: AverageCounter)
  }

  /**
   * Reports cover image load events for one item to all listeners. tabType goes out as the tab
   * type, and index and offset go out as the stage arguments.
   */
  class CoverLoadCallback(
    private val tabType: Int, private val index: Int,
    private val offset: Int,
  ) :
    ImageLoadCallback {
    override fun onLoadStart() {
      listener.logItemStage(tabType, ItemStage.COVER_LOAD_FAILED, index, offset)
    }

    override fun onLoadFinished(bitmap: Bitmap?) {
      listener.logItemStage(
        tabType,
        ItemStage.COVER_LOAD_SUCCESS,
        index,
        offset
      )
    }
  }

  /**
   * Each method forwards its arguments to every entry of listenerList in list order; with an empty
   * list nothing is delivered.
   */
  private class ListenerDispatcher : OnPrefListener {
    override fun logStartLoadData(tabType: Int) {
      for (item in listenerList) {
        item.logStartLoadData(tabType)
      }
    }


    override fun logExtra(key: String, value: Any?) {
      value.toString()
      for (item in listenerList) {
        item.logExtra(key, value)
      }
    }

    override fun logItemStage(
      tabType: Int,
      stage: ItemStage,
      index: Int,
      offset: Int
    ) {
      stage.toString()
      for (item in listenerList) {
        item.logItemStage(tabType, stage, index, offset)
      }
    }

    override fun logLoadDataFinish(tabType: Int, count: Int) {
      for (item in listenerList) {
        item.logLoadDataFinish(tabType, count)
      }
    }

    override fun logAverageCalculator(key: String, averageCalculator: AverageCounter) {
      intDispatcher.count.get()
      intDispatcher.average()

      // The averageCalculator argument goes to each listener as given.
      for (item in listenerList) {
        item.logAverageCalculator(key, averageCalculator)
      }
    }
  }
}
