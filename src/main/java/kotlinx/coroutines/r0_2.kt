package kotlinx.coroutines

import kotlinx.coroutines.internal.ArrayQueue

internal abstract class r0_2 : x() {
    // Unconfined users are counted in the upper 32 bits, all others in the lower bits.
    @JvmField
    var r: Long = 0L
    @JvmField
    var s = false
    @JvmField
    var t: ArrayQueue<k0_2<*>>? = null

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

    fun t0(task: k0_2<*>) {
        var queue = t
        if (queue == null) {
            queue = ArrayQueue()
            t = queue
        }

        val e = queue.a
        val tail = queue.c
        e[tail] = task
        // Masking wraps the index and requires a power-of-two array size, which doubling
        // preserves. For example, with size 16, tail 15 wraps to 0.
        val newTail = (e.size - 1) and (tail + 1)
        queue.c = newTail
        val head = queue.b
        // When tail reaches head, the array is full. It is doubled, with the oldest element moved
        // to index 0 and the new tail at oldSize.
        if (newTail == head) {
            val oldSize = e.size
            val newElements = arrayOfNulls<Any>(oldSize shl 1)
            e.copyInto(newElements, startIndex = head)
            e.copyInto(newElements, e.size - head, endIndex = head)
            queue.a = newElements
            queue.b = 0
            queue.c = oldSize
        }
    }

    fun w0(): Boolean {
        val queue = t ?: return false
        val head = queue.b
        val tail = queue.c
        val task = when {
            // Equal head and tail means the queue is empty.
            head == tail -> null
            else -> {
                val e = queue.a
                val result = e[head]
                e[head] = null
                queue.b = (head + 1) and (e.size - 1)
                result as k0_2<*>
            }
        } ?: return false
        task.run()
        return true
    }

    companion object {
        const val u = 0
    }

}
