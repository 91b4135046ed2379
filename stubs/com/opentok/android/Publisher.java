// Stand-in for the OpenTok SDK's Publisher (see Session.java): the camera publisher; it counts which camera it
// would use (cycleCamera) but captures none.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context context;
        private String name;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Publisher build() {
            return new Publisher(context, name);
        }
    }

    private int cameraId;

    protected Publisher(Context context, String name) {
        super(context, name);
    }

    public int getCameraId() {
        return cameraId;
    }

    /** Switches to the next camera (front and back). */
    public void cycleCamera() {
        cameraId = (cameraId + 1) % 2;
    }
}
