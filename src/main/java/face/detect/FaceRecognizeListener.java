package face.detect;

import app.image.core.analysis.color.model.EdgeHandles;

/**
 * Receives face recognition results: the edge handles on success, or a status code on failure.
 */
public interface FaceRecognizeListener {
    void onRecognizeFail(int i);

    void onRecognizeSuccess(EdgeHandles edgeHandles);
}
