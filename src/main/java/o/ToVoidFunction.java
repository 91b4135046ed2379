package o;

import androidx.arch.core.util.Function;

import java.util.List;

/** Maps the nodes' combined termination (o.CaptureProcessorPipeline) to the pipeline's own, which carries no value. */
final class ToVoidFunction implements Function<List<Void>, Void> {
    @Override
    public Void apply(List<Void> input) {
        return null;
    }
}
