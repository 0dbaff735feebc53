package de.dallavex.ocr.norrilin.ui.processing;

// The rest of ProcessingFragment (src/main/java): its classification path, which waits for the
// document service's instance creation and classification handling (ImageRecognitionTask,
// TaskCallbackAdapter.storeInstanceId, MultiActionHandler kind 11 with NorrilinSdk, ScanState,
// ImageInfo, ResultPayload), in no file under any name. Nothing in the build calls it.
public class ProcessingFragment {

    /**
     * Always submits the image as the front side. Without an instance ID it runs a recognition
     * task on the shared thread pool; otherwise it goes through DocumentRecognizer.
     */
    public static void recognizeBitmap(ProcessingFragment fragment, String instanceID, boolean autoCapture, Bitmap croppingImage) {
        final RecognitionRequest request = new RecognitionRequest();
        request.side = CaptureSide.Front;

        ((AppContainer) AppContainer.instance).sessionState.recognizeAutoCapture = autoCapture;
        request.autoCapture = autoCapture;

        ImagePayload payload = new ImagePayload(3, (ImageSource) null);
        payload.bitmap = croppingImage;
        if (instanceID == null) {
            new ImageRecognitionTask(request, new TaskCallbackAdapter(fragment, request, payload))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            DocumentRecognizer.recognize(instanceID, payload, request, new MultiActionHandler(fragment, instanceID, 11));
        }


    }
}
