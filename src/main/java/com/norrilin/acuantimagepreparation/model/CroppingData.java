package com.norrilin.acuantimagepreparation.model;

import android.graphics.Bitmap;

/** The captured image handed to crop, and how it was captured. */
public class CroppingData {
    public Bitmap image;
    public String captureType;
}
