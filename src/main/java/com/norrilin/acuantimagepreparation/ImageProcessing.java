/*
 * Wraps a card-analysis helper so that each public method creates its own ZMiniCard, runs one
 * operation and releases it in a finally block, even on early returns and failures. For cropping
 * and detection, the document's four corners are found, the document is cut out or its size is
 * measured, and the estimated DPI, aspect ratio and passport flag are written into a CropResult.
 * Failures are reported in result.error as a RouteInfo code (-7 crop failure, -8 out of memory,
 * -21 low resolution) instead of being thrown. The quality scores, resize, threshold, sign and
 * verify methods return sentinel values (-1, null, false) on failure, and each *Detailed variant
 * pairs a result with its elapsed wall-clock milliseconds.
 */
package com.norrilin.acuantimagepreparation;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Size;

import com.norrilin.acuantimagepreparation.model.NorrilinImage;
import com.norrilin.acuantimagepreparation.model.CroppingData;
import com.norrilin.acuantimagepreparation.model.DetectData;

import core.CropResult;
import kotlin.Pair;
import core.ProcessingMode;
import app.core.RouteInfo;

/**
 * Holds no instance state; every method is static, and the only shared mutable value is
 * minimumDPI.
 */
class ImageProcessing {
// Target long side for ID-sized documents
private static final int SMALL_DOCUMENT_TARGET_LONGSIDE_HIGH = 2024;
// Target long side for all other documents
private static final int LARGE_DOCUMENT_TARGET_LONGSIDE_HIGH = 2952;
/**
 * Resolution floor used by detect on every call and by crop outside DataCapture mode.
 */
private static int minimumDPI = 600;

public ImageProcessing() {}

/**
 * Divides the long side by 4.92 for passports and by 3.37 otherwise. For example, an ID cropped to
 * the 2024 px target gives 2024 / 3.37 = 600.59, truncated to 600, so the target long sides land
 * at about 600 DPI.
 */
private static int calculateDPI(int width, int height, ZMiniCard.CardType cardType)
{
    int dpi;
    // Long side in pixels divided by the document's long side in inches
    if (cardType != ZMiniCard.CardType.id && cardType == ZMiniCard.CardType.passport) {
        dpi = (int)(Math.max(width, height) / 4.92);
    } else {
        dpi = (int)(Math.max(width, height) / 3.37);
    }
    return dpi;
}

/**
 * Detects the document, crops it to a size that depends on its card type, and fills in the DPI,
 * aspect ratio and passport flag; a result below the DPI floor still keeps its image and points
 * but also carries error -21.
 */
public static CropResult crop(CroppingData data, ProcessingMode mode) {
    int cropMinimumDPI = minimumDPI;
    if (mode == ProcessingMode.DataCapture) {
        // This lowers the minimum for this call only.
        cropMinimumDPI = 300;
    }
    CropResult result = new CropResult();
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();   
        ZMiniCard.CardType cardType = ZMiniCard.CardType.id; 
        boolean found = false;
        // A return value of exactly 1 means success; any other value leaves found false and ends
        // with error -7 before any bitmap is produced.
        if (zmc.detectDocumentLight(data.image) == 1) {
            found = true;
            result.points = zmc.getDocumentRegion();   
            cardType = zmc.getCardType();
        }
        if (!found) {
            result.error = new RouteInfo(-7, "Could not crop image");
            return result;
        }
        // Example: a landscape target of 3000x2000 for an ID gives 2024, while a portrait
        // 2000x3000 passport target gives 2000 / 3000 * 2952 = 1968.
        int targetWidth = getTargetWidth(cardType, zmc.getTargetWidth(), zmc.getTargetHeight());
        Bitmap bitmap = zmc.cropDocument(data.image, result.points, targetWidth);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (cardType == ZMiniCard.CardType.passport) {
            result.isPassport = true;
        }
        // DPI is measured on the cropped bitmap, so it reflects the width chosen above rather than
        // the size of the source image.
        result.dpi = calculateDPI(w, h, cardType);
        result.image = bitmap;

        result.aspectRatio = ratio(bitmap.getWidth(), bitmap.getHeight());
        result.isCorrectAspectRatio = isCorrectAspectRatio(result.aspectRatio,cardType);

        if (cardType == ZMiniCard.CardType.passport) {
            result.isPassport = true;
        }
        // The threshold is the local copy, which is 300 in DataCapture mode and minimumDPI in
        // every other mode.
        if (result.dpi < cropMinimumDPI) {
            result.error = new RouteInfo(-21, "Low resolution image");
        }
    } catch (OutOfMemoryError exception) { 
        if (result.image != null) {
            result.image.recycle();
        }
        result.error = new RouteInfo(-8, "Ran out of memory");
        result.error.errorDescription = exception.getMessage();
    } catch (Exception exception) { 
        if (result.image != null) {
            result.image.recycle();
        }
        result.error = new RouteInfo(-7, "Could not crop image");
        result.error.errorDescription = exception.getMessage(); 
    } finally {
        // Runs after the early return for an undetected document as well, so the helper is
        // released on every path.
        if (zmc != null) {
            zmc.release();
        }
    }
    return result;
}

/**
 * Elapsed time comes from System.currentTimeMillis and covers the entire crop call, including
 * helper creation and release.
 */
public static Pair<CropResult, Long> cropDetailed(CroppingData data, ProcessingMode mode) {
    long timeBefore = System.currentTimeMillis();                         
    CropResult result = ImageProcessing.crop(data, mode);
    long timeAfter = System.currentTimeMillis();
    long diff = timeAfter - timeBefore;
    return new Pair<>(result,diff);
}

/**
 * Re-crops an earlier result in place and returns the same object; without exactly four points,
 * the input is returned unchanged with no error set.
 */
public static CropResult cropMrz(DetectData data, CropResult input) {
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        if (input.points != null && input.points.length == 4) {
            // A fixed output width is used here, unlike crop, which derives the width from the
            // card type.
            int targetWidth = 1320;
            input.image = zmc.cropDocument(data.image, input.points, targetWidth);
        }    
    } catch (OutOfMemoryError exception) { 
        if (input.image != null) {
            input.image.recycle();
        }
        input.error = new RouteInfo(-8);
        input.error.errorDescription = exception.getMessage(); 
    } catch (Exception exception) { 
        if (input.image != null) {
            input.image.recycle();
        }
        input.error = new RouteInfo(-7);
        input.error.errorDescription = exception.getMessage(); 
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }
    return input;
}

/**
 * Measures the document without cropping it, so result.image is never set and the recycle calls
 * below have nothing to free.
 */
public static CropResult detect(DetectData data) {
    CropResult result = new CropResult();
    ZMiniCard zmc = null;
    ZMiniCard.CardType cardType = ZMiniCard.CardType.none;
    try {
        zmc = new ZMiniCard();
        boolean found = false;
        if (zmc.detectDocumentLight(data.image) == 1) {
            found = true;
            result.points = zmc.getDocumentRegion();   
            cardType = zmc.getCardType();
            // Unlike crop, a detected region with card type none is treated as a failure.
            if (cardType == ZMiniCard.CardType.none) {
                found = false;
            }
        }
        if (!found) {
            result.error = new RouteInfo(-7, "Could not crop image");
            return result;
        }
        // The size is estimated from the corner points, and the pixel resolution of the source
        // frame drives the DPI check below.
        Size size = getSize(result.points);
        result.dpi = calculateDPI(size.getWidth(), size.getHeight(), cardType);
        result.aspectRatio = ratio(size.getWidth(), size.getHeight());
        result.isCorrectAspectRatio = isCorrectAspectRatio(result.aspectRatio,cardType);
        if (cardType == ZMiniCard.CardType.passport) {
            result.isPassport = true;
        }
        // Always compares against minimumDPI; there is no DataCapture override here.
        if (result.dpi < minimumDPI) {
            result.error = new RouteInfo(-21, "Low resolution image");
        }
    } catch (OutOfMemoryError exception) { 
        if (result.image != null) {
            result.image.recycle();
        }
        result.error = new RouteInfo(-8, "Ran out of memory");
        result.error.errorDescription = exception.getMessage(); 
    } catch (Exception exception) { 
        if (result.image != null) {
            result.image.recycle();
        }
        result.error = new RouteInfo(-7, "Could not crop image");
        result.error.errorDescription = exception.getMessage(); 
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }
    return result;
}

/**
 * Any success marks the result as a passport; no DPI or aspect ratio is computed.
 */
public static CropResult detectMrz(DetectData data) {
    CropResult result = new CropResult();
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        boolean found = false;
        if (zmc.detectMrz(data.image) == 1) {
            found = true;
            result.points = zmc.getDocumentRegion();   
            result.isPassport = true;
        }
        if (!found) {
            // The fixed text is placed in errorDescription, where crop puts it in the RouteInfo
            // constructor instead.
            result.error = new RouteInfo(-7);
            result.error.errorDescription = "Could not crop image";
            return result;
        }
    } catch (OutOfMemoryError exception) { 
        if (result.image != null) {
            result.image.recycle();
        }
        result.error = new RouteInfo(-8);
        result.error.errorDescription = exception.getMessage(); 
    } catch (Exception exception) { 
        if (result.image != null) {
            result.image.recycle();
        }
        result.error = new RouteInfo(-7);
        result.error.errorDescription = exception.getMessage(); 
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }
    return result;
}

/**
 * Returns the string "-1" if the helper throws an Exception.
 */
public static String getCvmlVersion() {
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        return zmc.getCvmlVersion();
    } catch (Exception ex) {
        return "-1";
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }
}

/**
 * Larger side over smaller side, -1 when the smaller is zero (the rule of app.core.CieIlluminants.ratio,
 * which stays out of the build).
 */
private static float ratio(float first, float second) {
    float low = Math.min(first, second);
    // Example: a 2024x1280 crop gives 2024 / 1280 = 1.58.
    return low == 0f ? -1f : Math.max(first, second) / low;
}

/**
 * Example: 1.58 passes, while a square crop with ratio 1.0 or a strip with ratio 2.0 fails; both
 * bounds are inclusive.
 */
private static boolean isCorrectAspectRatio(float ratio, ZMiniCard.CardType cardType) { 
    // Accepted aspect ratio range, independent of the card type
    if (ratio < 1.25 
        || ratio > 1.75) {
        return false;
    }
    return true;
}

/**
 * Euclidean distance between the two points, truncated toward zero to an int.
 */
private static int getDistance(Point p1, Point p2) {
    return (int) Math.sqrt(
            Math.pow( ((double) p1.x - p2.x), 2 ) + Math.pow( ((double) p1.y - p2.y), 2 )
    );
}

/**
 * Assumes the four points go around the quadrilateral in order, so that points 0-1 and 2-3 are
 * opposite sides, as are 1-2 and 3-0.
 */
private static Size getSize(Point[] region) {
    Size result;
    if (region == null || region.length != 4) {
        result = new Size(0, 0);
    } else {
        int l1 = getDistance(region[0], region[1]);
        int l2 = getDistance(region[1], region[2]);
        int l3 = getDistance(region[2], region[3]);
        int l4 = getDistance(region[3], region[0]);
        // Averages each pair of opposite sides to smooth out perspective skew; integer division
        // drops any odd half pixel.
        int a = (l1 + l3) / 2;
        int b = (l2 + l4) / 2;
        // The longer average always becomes the width. Example: corners (0,0), (100,0), (100,60),
        // (0,60) give Size(100, 60).
        if (a > b) {
            result = new Size(a, b);
        } else {
            result = new Size(b, a);
        }
    }
    return result;
}

/**
 * Chooses the long side from the card type (2024 for id, 2952 for any other type) and scales it by
 * the helper's target width over height when the target is not landscape.
 */
private static int getTargetWidth(ZMiniCard.CardType cardType,
    int targetWidth, int targetHeight) {
    int maxLongSide;
    int result;
    // Landscape targets get the full long side, others are scaled by their aspect ratio
    if (targetWidth > targetHeight) {
        if (cardType == ZMiniCard.CardType.id) {
            maxLongSide = SMALL_DOCUMENT_TARGET_LONGSIDE_HIGH;
        } else {
            maxLongSide = LARGE_DOCUMENT_TARGET_LONGSIDE_HIGH;
        }
        result = maxLongSide;
    } else {
        if (cardType == ZMiniCard.CardType.id) {
            maxLongSide = SMALL_DOCUMENT_TARGET_LONGSIDE_HIGH;
        } else {
            maxLongSide = LARGE_DOCUMENT_TARGET_LONGSIDE_HIGH;
        }
        // The float cast avoids integer division, which would give 0 for any portrait target.
        result = (int)((float)targetWidth / targetHeight * maxLongSide);
    }
    return result;
}

/**
 * Converts the helper's float score to a whole percentage by truncation, so 0.427 becomes 42; -1
 * means a null bitmap or a thrown Exception.
 */
public static int glareScore(Bitmap bitmap) {
    if (bitmap == null) {
        return -1;
    }
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        float score = zmc.glare(bitmap);
        return (int)(100 * score);
    } catch (Exception e) {
        return -1;
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }
}

/**
 * Returns the glare score together with the milliseconds spent computing it, including the -1
 * cases.
 */
public static Pair<Integer, Long> glareScoreDetailed(Bitmap bitmap) {
    long timeBefore = System.currentTimeMillis();                        
    int glare = ImageProcessing.glareScore(bitmap);
    long timeAfter = System.currentTimeMillis();
    long diff = timeAfter - timeBefore;
    return new Pair<>(glare,diff);
}

/**
 * The (-1, -1) pair is returned both for a null bitmap and when the helper throws an Exception.
 */
public static Pair<Integer, Integer> moireScore(Bitmap bitmap) {
    Pair<Integer, Integer> result;
    if (bitmap == null) {
        return new Pair<>(-1, -1);
    }
    int a = -1;
    int b = -1;
    result = new Pair<>(a, b);
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        return zmc.moire(bitmap);
    } catch (Exception e) {
        return result;
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }
}

public static Pair<Pair<Integer, Integer>, Long> moireScoreDetailed(Bitmap bitmap) {
    long timeBefore = System.currentTimeMillis();                        
    Pair<Integer, Integer> moire = ImageProcessing.moireScore(bitmap);
    long timeAfter = System.currentTimeMillis();
    long diff = timeAfter - timeBefore;
    return new Pair<>(moire,diff);
}

/**
 * On an Exception, the input bitmap is recycled before null is returned, so the caller must not
 * use it afterwards.
 */
public static Bitmap resize(Bitmap bitmap, int targetWidth) {
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        return zmc.resize(bitmap, targetWidth);
    } catch (Exception e) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        return null;
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }
}

/**
 * Scaled and truncated like glareScore: 0.85 becomes 85, and -1 signals a null bitmap or a thrown
 * Exception.
 */
public static int sharpnessScore(Bitmap bitmap) {
    if (bitmap == null) {
        return -1;
    }
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        float score = zmc.sharpness(bitmap);
        return (int)(100 * score);
    } catch (Exception e) {
        return -1;
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }
}

public static Pair<Integer, Long> sharpnessScoreDetailed(Bitmap bitmap) {
    long timeBefore = System.currentTimeMillis();
    int sharpness = ImageProcessing.sharpnessScore(bitmap);
    long timeAfter = System.currentTimeMillis();
    long diff = timeAfter - timeBefore;
    return new Pair<>(sharpness,diff);
}

/**
 * Returns null when the helper throws an Exception.
 */
public static byte[] sign(NorrilinImage image) {
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        return zmc.sign(image);
    } catch (Exception e) {
        return null;
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }   
}

/**
 * Both out-of-memory errors and Exceptions produce null, so callers cannot tell the two failures
 * apart.
 */
public static Bitmap threshold(Bitmap bitmap) {
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        return zmc.threshold(bitmap);
    } catch (OutOfMemoryError oome) {
        return null;
    } catch (Exception e) {
        return null;
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }   
}

/**
 * Returns false when verification fails and also when the helper throws an Exception.
 */
public static boolean verify(NorrilinImage image) {
    ZMiniCard zmc = null;
    try {
        zmc = new ZMiniCard();
        return zmc.verify(image);
    } catch (Exception e) {
        return false;
    } finally {
        if (zmc != null) {
            zmc.release();
        }
    }   
}
}
