/*
 * Contract for reusing Bitmaps: put hands one back, get and getDirty ask for one by size and
 * config.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapPool {
	
    void clear();
    
    Bitmap get(int width, int height, Bitmap.Config config);
    
    Bitmap getDirty(int width, int height, Bitmap.Config config);
    
    void put(Bitmap bitmap);
    
    void trim(int level);
    
}
