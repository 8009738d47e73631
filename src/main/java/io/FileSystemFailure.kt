package io

import java.io.File

/** File system failure of a given [kind]; every kind uses the parent's message. */
class FileSystemFailure(
    file: File,
    other: File?,
    reason: String?,
    kind: Int
) : FileSystemException(file, other, reason)
