package com.velbeno.gifshow.album.selected.interact

import albumcore.SelectableItem

/**
 * Receives changes to the selected asset list: an add, a remove at an index, a full replacement,
 * or a swap.
 */
interface AlbumSelectListener {

  /**
   * Called when an item was added
   */
  fun onItemAdded(asset: SelectableItem)

  /**
   * Called when an item was removed
   */
  fun onItemRemoved(asset: SelectableItem, index: Int)

  /**
   * Called when all items were changed
   */
  fun onChangeAll(assets: List<SelectableItem>)

  /**
   * Called when two items were swapped
   */
  fun onItemSwapped(from: Int, to: Int)
}
