/*
 * Second singleton of that resource-timing wait event, with no added members.
 */
package app

import o.`RumRawEvent$WaitForResourceTiming`

object SecondaryResourceTiming : `RumRawEvent$WaitForResourceTiming`()
