package com.net.httpworker.entity

/**
 * A change of the block state of the user uid.
 */
class Block(var uid: String = "", var block: Boolean = false)
