package com.norrilin.acuantimagepreparation.model;

import android.graphics.Bitmap;

/** The image handed to detect and the MRZ calls. */
public class DetectData {
    public Bitmap image;

    public DetectData(Bitmap image) {
        this.image = image;
    }
}
