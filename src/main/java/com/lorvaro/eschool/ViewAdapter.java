/*
 * Static helpers that apply values to views: toggling a right-alignment rule, loading an image
 * from a string, or setting a bitmap directly.
 */
package com.lorvaro.eschool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvaro.eschool.utility.DataUriHelper;

public class ViewAdapter {
    /**
     * Requires RelativeLayout params, or the cast throws. The rule is removed first, so false
     * clears it and true sets it exactly once; setLayoutParams then makes the view lay out again.
     */
    public static void setAlignParentRight(View view, boolean rtl) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (rtl) params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view.setLayoutParams(params);
    }

    /**
     * Null or empty input clears the image. A data URI is decoded through DataUriHelper into a
     * bitmap, and any other URI goes to setImageURI. Any exception clears the image.
     */
    public static void setDataUri(ImageView view, String base64String) {
        if (base64String == null || base64String.isEmpty()) {
            view.setImageBitmap(null);
            return;
        }

        try {
            Uri uri = Uri.parse(base64String);
            if ("data".equals(uri.getScheme())) {
                byte[] buffer = DataUriHelper.GetBytes(base64String);
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                view.setImageBitmap(bitmap);
            } else {
                view.setImageURI(uri);
            }
        } catch (Exception ex) {
            view.setImageBitmap(null);
        }
    }

    public static void setBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
