@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

internal abstract class UnconfinedEventLoop : CoroutineDispatcher() {
    // Unconfined users are counted in the upper 32 bits, all others in the lower bits.
    @JvmField
    var useCount: Long = 0L
    @JvmField
    var shared = false
    @JvmField
    var unconfinedQueue: ArrayDeque<DispatchedTask<*>>? = null

    /**
     * For example, one unconfined user and two others give useCount = 0x100000002. Only a non-unconfined
     * user sets shared.
     */
    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) 0x100000000L else 1L
        if (!unconfined) shared = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= if (unconfined) 0x100000000L else 1L
        // shutdown() is only called once no users of either kind remain and shared has been set.
        if (useCount > 0) return
        if (shared) shutdown()
    }

    // Returns 0 if a queued task was run, otherwise Long.MAX_VALUE.
    open fun processNextEvent(): Long {
        if (!processUnconfinedEvent())
            return Long.MAX_VALUE
        return 0L
    }

    open fun shutdown() {}

    fun dispatchUnconfined(task: DispatchedTask<*>) {
        var queue = unconfinedQueue
        if (queue == null) {
            queue = ArrayDeque()
            unconfinedQueue = queue
        }
        queue.addLast(task)
    }

    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        // An empty queue gives null.
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    companion object {
        const val u = 0
    }

}
