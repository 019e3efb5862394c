@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

internal abstract class r0_2 : CoroutineDispatcher() {
    // Unconfined users are counted in the upper 32 bits, all others in the lower bits.
    @JvmField
    var r: Long = 0L
    @JvmField
    var s = false
    @JvmField
    var t: ArrayDeque<DispatchedTask<*>>? = null

    /**
     * For example, one unconfined user and two others give r = 0x100000002. Only a non-unconfined
     * user sets s.
     */
    fun u0(unconfined: Boolean) {
        r += if (unconfined) 0x100000000L else 1L
        if (!unconfined) s = true
    }

    fun s0(unconfined: Boolean) {
        r -= if (unconfined) 0x100000000L else 1L
        // shutdown() is only called once no users of either kind remain and s has been set.
        if (r > 0) return
        if (s) shutdown()
    }

    // Returns 0 if a queued task was run, otherwise Long.MAX_VALUE.
    open fun v0(): Long {
        if (!w0())
            return Long.MAX_VALUE
        return 0L
    }

    open fun shutdown() {}

    fun t0(task: DispatchedTask<*>) {
        var queue = t
        if (queue == null) {
            queue = ArrayDeque()
            t = queue
        }
        queue.addLast(task)
    }

    fun w0(): Boolean {
        val queue = t ?: return false
        // An empty queue gives null.
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    companion object {
        const val u = 0
    }

}
