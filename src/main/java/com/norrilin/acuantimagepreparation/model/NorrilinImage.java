package com.norrilin.acuantimagepreparation.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A cropped document image saved at path, with its measures and EXIF data. */
public class NorrilinImage {
    public Bitmap image;
    public String path;
    public float aspectRatio;
    public int dpi;
    public boolean correctAspectRatio;
    public boolean isPassport;
    public int sharpness;
    public int glare;
    public ExifInterface exifInterface;

    public NorrilinImage(Bitmap image, String path) {
        this.image = image;
        this.path = path;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            exifInterface = null;
        }
    }

    /** The file holding this image's signature. */
    public File signatureFile() {
        return new File(path + ".sig");
    }

    /** Writes the signature next to the image; false when it can't be written. */
    public boolean writeToFile(Context context, byte[] signature) {
        try (FileOutputStream out = new FileOutputStream(signatureFile())) {
            out.write(signature);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
