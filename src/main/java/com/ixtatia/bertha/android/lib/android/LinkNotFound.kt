package com.ixtatia.bertha.android.lib.android

/**
 * Raised when a link ID does not exist in a given string.
 */
class LinkNotFound(id: String) : RuntimeException("Link {$id} not found in string")
