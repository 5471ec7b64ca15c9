package task

import albumcore.SelectableItem

/** An item handed to the preview page, with its position in the selection (-1: not selected). */
class SelectableTask(@JvmField val item: SelectableItem, @JvmField val selectIndex: Int) : java.io.Serializable
