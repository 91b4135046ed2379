package common

/** A protocol-relative link ("//host/path", as web content writes them) made a full https one; other links as they are. */
fun String.fixProtocol(): String = if (startsWith("//")) "https:$this" else this
