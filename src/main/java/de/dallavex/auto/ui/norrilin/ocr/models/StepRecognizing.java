/*
 * Steps of document recognition, grouped as select, capture, confirm and upload error, bounded by
 * BEGIN and DONE.
 */
package de.dallavex.auto.ui.norrilin.ocr.models;

public enum StepRecognizing {
    BEGIN,
    DRIVER_SELECT,
    ID_SELECT,
    RESEDENT_PERMIN_SELECT,
    PROF_OF_RESIDENT_SELECT,

    DRIVER_CAPTURE,
    ID_CAPTURE,
    RESEDENT_PERMIN_CAPTURE,
    PROF_OF_RESIDENT_CAPTURE,
    CUSTOM_CAPTURE,
    CUSTOM_CAPTURE_AUTO_DETECT,

    RESEDENT_PERMIN_CONFIRM,
    PROF_OF_RESIDENT_CONFIRM,

    CUSTOM_CONFIRM,
    CUSTOM_UPLOAD_ERROR,

    DONE,
}
