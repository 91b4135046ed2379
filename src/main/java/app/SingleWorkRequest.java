/*
 * Builds a work request whose spec merges inputs with OverwritingInputMerger. The Builder sets
 * that class name in its constructor, and buildRequest passes the builder's id, spec and tags to a
 * SingleWorkRequest.
 */
package app;

import androidx.work.OverwritingInputMerger;

public final class SingleWorkRequest extends BaseWorkRequest {
    SingleWorkRequest(Builder builder) {
        super(builder.id,
                builder.spec,
                builder.tags);
    }

    public static final class Builder extends BaseWorkRequest.Builder {
        public Builder(Class cls) {
            super(cls);
            // This runs after the superclass constructor, so spec already exists.
            this.spec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override // app.BaseWorkRequest.Builder
        final BaseWorkRequest buildRequest() {
            return new SingleWorkRequest(this);
        }

        @Override // app.BaseWorkRequest.Builder
        final BaseWorkRequest.Builder self() {
            return this;
        }
    }
}
