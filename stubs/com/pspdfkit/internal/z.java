// Stand-in for PSPDFKit's obfuscated internal z (PSPDFKit is not served by any registry): a sound annotation's audio resource.
package com.pspdfkit.internal;

public class z implements y1 {
    public final Object owner;
    private final Object audioSource;
    private final String resourceId;

    public z(Object owner, String resourceId) {
        this.owner = owner;
        this.resourceId = resourceId;
        this.audioSource = null;
    }

    public z(Object owner, Object audioSource) {
        this.owner = owner;
        this.audioSource = audioSource;
        this.resourceId = null;
    }

    /** Whether audio data is at hand. */
    public boolean i() {
        return audioSource != null;
    }

    /** The audio source; null where only a resource id is known (the stand-in reads no PDF streams). */
    @SuppressWarnings("unchecked")
    public <T> T j() throws java.io.IOException {
        return (T) audioSource;
    }
}
