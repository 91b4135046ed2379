/*
 * A Scale step that writes its fixed prefix string to the scale's writer once the readiness check
 * has run.
 */
package o;

final class StringScaleStep implements Scale.Step {
    private String prefix;

    StringScaleStep(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final void apply(Scale scale) {
        RuntimeChecks.ensureReady();
        scale.writer.write(this.prefix);
    }
}
