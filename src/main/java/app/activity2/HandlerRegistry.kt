package app.activity2

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

object HandlerRegistry {
    /**
     * A concurrent queue lets handlers be added and iterated from any thread without locking.
     */
    @JvmField
    val handlers: Queue<ActivityHandler> = ConcurrentLinkedQueue()
}
