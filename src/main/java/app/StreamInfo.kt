package app

/** A stream's information: its [Header] with the descriptor that an app.StreamSource gives; no file reads a member of them. */
class StreamInfo {
    class Header {
        class Descriptor
    }
}
