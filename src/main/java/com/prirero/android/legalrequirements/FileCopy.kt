package com.prirero.android.legalrequirements

import java.io.File
import java.io.InputStream

/** Writes the whole stream into this file (replacing it) and closes the stream. */
fun File.copyInputStreamToFile(input: InputStream) {
    input.use { stream -> outputStream().use { stream.copyTo(it) } }
}
