/*
 * Declares activity navigation: start a recognition flow, pass it two images with their MIME
 * types, save a result, and finish.
 */
package de.dallavex.auto.ui.interfaces;

public interface IActivityNavigator {
    void openNorrilinFlow();

    void openNorrilinRecognizing(String path1, String path2, String image1MimeType, String image2MimeType);

    void saveResultAfterFace();

    void finishIdNow();
}
