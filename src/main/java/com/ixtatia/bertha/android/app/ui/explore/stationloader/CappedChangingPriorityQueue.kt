/*
 * A blocking queue that holds at most maxSize items, ordered by a comparator that can be swapped.
 * Each put, putAll or updatePriority drains the queue into a list, sorts it, evicts entries from
 * the tail past maxSize through onItemEvicted, and puts the rest back. The lock on holdingTrack
 * keeps these rebuilds from overlapping. poll and take read the queue without that lock, and take
 * counts consumers blocked on it.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import java.util.Comparator
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class CappedChangingPriorityQueue<T>(
        private val maxSize: Int
) {

    private var comparator: Comparator<T>? = null

    var onItemEvicted: ((T) -> Unit)? = null
    var onQueueSizeChanged: ((Int) -> Unit)? = null

    private val inner = LinkedBlockingQueue<T>()
    private val holdingTrack = mutableListOf<T>()
    private val consumersWaitingAtomic = AtomicInteger(0)

    val consumersWaiting: Int
        get() = consumersWaitingAtomic.get()

    fun put(t: T) = synchronized(holdingTrack) {
        inner.put(t)
        reprioritize()
        publishQueueSize()
    }

    fun putAll(ts: Collection<T>) = synchronized(holdingTrack) {
        ts.forEach(inner::put)
        reprioritize()
        publishQueueSize()
    }

    fun poll(): T? = inner.poll().also { publishQueueSize() }

    fun take() = try {
        consumersWaitingAtomic.incrementAndGet()
        inner.take().also {
            publishQueueSize()
        }
    } finally {
        consumersWaitingAtomic.decrementAndGet()
    }

    fun updatePriority(newComparator: Comparator<T>) {
        synchronized(holdingTrack) {
            comparator = newComparator
            reprioritize()
        }
    }

    private fun reprioritize() {
        inner.drainTo(holdingTrack)
        comparator
                ?.let { holdingTrack.sortWith(it) }
        // Evict as many items as needed
        while (holdingTrack.size > maxSize) {
            // Items are dropped from the end of the sorted list, so with maxSize 2 and sorted [a,
            // b, c], c is evicted.
            onItemEvicted?.invoke(holdingTrack.removeAt(holdingTrack.lastIndex))
        }
        holdingTrack.forEach { inner.put(it) }
        holdingTrack.clear()
    }

    private fun publishQueueSize() {
        onQueueSizeChanged?.invoke(inner.size)
    }

}
