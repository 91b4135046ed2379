/*
 * Immutable value that pairs an audio state code with an optional error cause. equals compares
 * against any BaseAudioStats through its getters, so an instance of another subclass with the same
 * two values counts as equal. hashCode uses the same two fields, so equal objects hash alike.
 */
package o;

final class AudioStats extends BaseAudioStats
{
    private final int audioState;
    private final Throwable errorCause;
    
    AudioStats(final int audioState, final Throwable errorCause) {
        this.audioState = audioState;
        this.errorCause = errorCause;
    }
    
    @Override
    public final int getAudioState() {
        return this.audioState;
    }
    
    @Override
    public final Throwable getErrorCause() {
        return this.errorCause;
    }
    
    @Override
    public final String toString() {
        return "AudioStats{audioState=" + this.audioState + ", errorCause=" + this.errorCause + "}";
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // The other object is read through its getters rather than its fields, so the comparison
        // works for every BaseAudioStats implementation.
        if (o instanceof BaseAudioStats) {
            final BaseAudioStats other = (BaseAudioStats)o;
            if (this.audioState == other.getAudioState()) {
                final Throwable errorCause = this.errorCause;
                // A null cause matches only another null cause; otherwise Throwable.equals
                // decides, which is identity unless a subclass overrides it.
                if (errorCause == null) {
                    if (other.getErrorCause() == null) {
                        return true;
                    }
                }
                else if (errorCause.equals(other.getErrorCause())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final int audioState = this.audioState;
        final Throwable errorCause = this.errorCause;
        int hashCode;
        if (errorCause == null) {
            hashCode = 0;
        }
        else {
            hashCode = errorCause.hashCode();
        }
        // For example, state 0 with a null cause gives 0xF4243 * 1000003; int multiplication wraps
        // on overflow, which is harmless for a hash.
        return (audioState ^ 0xF4243) * 1000003 ^ hashCode;
    }
}
