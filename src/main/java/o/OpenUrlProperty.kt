package o

import common.TimingProperty

/** Payload of open_url_event: the opened URL. */
class OpenUrlProperty(val url: String) : TimingProperty()
