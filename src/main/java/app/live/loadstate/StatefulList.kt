package app.live.loadstate

import util.list.ListHolder

/**
 * List holder whose constructor also accepts a [LoadStatus].
 */
class StatefulList<T>(
    list: MutableList<T> = mutableListOf(),
    currentState: LoadStatus = LoadStatus.INIT,
) : ListHolder<T>(list)
