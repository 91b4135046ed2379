/*
 * Single shared instance of the imported resource-timing wait event, adding nothing.
 */
package app

import o.`RumRawEvent$WaitForResourceTiming`

object PrimaryResourceTiming : `RumRawEvent$WaitForResourceTiming`()
