/*
 * Decides per order whether the image capture and OCR steps are required. Both methods return true
 * for a null order and use the video flags in recycler mode. Otherwise they lowercase the
 * workflow, so "VIDEO" becomes "video": "eidonly" and "ocreid" map to the eId flags, "video" to
 * the video flags, and any other workflow returns true.
 */
package de.dallavex.identityvideo.utils;

import de.dallavex.identityvideo.network.OrderData;

public final class OrderDataUtil {
    public OrderDataUtil() {
    }

    public boolean isImageCaptureRequired(OrderData orderData, boolean isRecycler) {
        if (orderData == null) {
            return true;
        }
        if (isRecycler) {
            return orderData.getImageCaptureVideo();
        }
        String workflow = orderData.getWorkflow().toLowerCase();
        switch (workflow) {
            case "eidonly":
            case "ocreid":
                return orderData.getImageCaptureEid();
            case "video":
                return orderData.getImageCaptureVideo();
            default:
                return true;
        }
    }

    public boolean isOcrRequired(OrderData orderData, boolean isRecycler) {
        if (orderData == null) {
            return true;
        }
        if (isRecycler) {
            return orderData.isOcrVideo();
        }
        String workflow = orderData.getWorkflow().toLowerCase();
        switch (workflow) {
            case "eidonly":
            case "ocreid":
                return orderData.isOcrEid();
            case "video":
                return orderData.isOcrVideo();
            default:
                return true;
        }
    }
}
