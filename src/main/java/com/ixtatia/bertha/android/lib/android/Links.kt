package com.ixtatia.bertha.android.lib.android

/**
 * An unexpanded string containing link info.
 *
 * @param links Map of `id -> Link`
 * @param expandedText The string that links refer to in their start/end positions.
 */
class Links(private val links: kotlin.collections.Map<String, Link>, val expandedText: String) {

    fun isEmpty() = links.isEmpty()

    fun size() = links.size

    fun all(): Collection<Link> = links.values

    /**
     * Unlike a plain map lookup, a missing ID throws LinkNotFound instead of returning null.
     */
    operator fun get(id: String) = links[id] ?: throw LinkNotFound(id)
}
