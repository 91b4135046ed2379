/*
 * A ContentNode built with an empty sequence and a new random UUID string as its id for each
 * instance.
 */
package o

import java.util.UUID

class RumErrorSource : ContentNode(UUID.randomUUID().toString(), emptySequence())
