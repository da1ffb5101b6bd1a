// Stand-in for CameraX (androidx.camera 1.0), which no registry here serves: a plain camera device with only the
// members the app calls (CameraActivity and its listeners). See ImageCapture for what a capture does.
package androidx.camera.core;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    ImageAnalysis() {
    }

    public static final class Builder {
        /**
         * The strategy is ignored.
         */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
