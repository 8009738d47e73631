package io

import java.io.File
import java.io.IOException

/**
 * Thrown when an I/O operation on a file fails.
 *
 * The message is the file, followed by ` -> other` when [other] is given
 * and by `: reason` when [reason] is given.
 */
open class FileSystemException(
    file: File,
    other: File?,
    reason: String?
) : IOException(buildMessage(file, other, reason)) {

    private companion object {
        /**
         * Example: file a, other b, reason busy gives "a -> b: busy"; without other it gives "a:
         * busy".
         */
        fun buildMessage(file: File, other: File?, reason: String?): String {
            val sb = StringBuilder().append(file)
            if (other != null) sb.append(" -> ").append(other)
            if (reason != null) sb.append(": ").append(reason)
            return sb.toString()
        }
    }
}
