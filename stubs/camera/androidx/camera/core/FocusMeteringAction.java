// Stand-in for CameraX (androidx.camera 1.0), which no registry here serves: a plain camera device with only the
// members the app calls (CameraActivity and its listeners). See ImageCapture for what a capture does.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    FocusMeteringAction() {
    }

    public static class Builder {
        /**
         * The point and mode are dropped, so the action carries nothing.
         */
        public Builder(MeteringPoint point, int meteringMode) {
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
