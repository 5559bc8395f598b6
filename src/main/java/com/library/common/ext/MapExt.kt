package com.library.common.ext

/** The value for key, or default when the map has none (or holds null) for it. */
fun <K, V> Map<K, V>.getValueByDefault(key: K, default: V): V = this[key] ?: default
