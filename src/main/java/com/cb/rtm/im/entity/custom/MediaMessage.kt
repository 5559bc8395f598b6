/*
 * Base of the file-carrying payloads. It adds the two file fields and leaves type and summary to
 * each subclass.
 */
package com.cb.rtm.im.entity.custom

import com.cb.rtm.im.entity.CustomMessage

/**
 * A message with a file: url is where the server keeps it (set once uploaded), local_path the
 * copy on this device (the sender's own file, or the receiver's download). local_path is not sent.
 */
abstract class MediaMessage : CustomMessage() {
    var url: String? = null
    var local_path: String? = null
}
