/*
 * Wraps a Bitmap as a batch result. getData returns it as a plain Object, so callers must cast it
 * back to Bitmap.
 */
package com.sellarel.jlimomapprototype.utils.loader.impl;

import android.graphics.Bitmap;

import com.sellarel.jlimomapprototype.utils.loader.BatchResult;

/**
 * @see com.sellarel.jlimomapprototype.utils.loader.impl.LoadIconBatch
 */
public class LoadIconResult implements BatchResult {

    // bitmap to return
    private Bitmap mBitmap;

    public LoadIconResult(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public Object getData() {
        return mBitmap;
    }
}
