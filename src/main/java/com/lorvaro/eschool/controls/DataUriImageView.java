/*
 * Shows an image given as a string. Data URIs are decoded into a bitmap, and other URIs go to
 * setImageURI. Setting the same string again does nothing, and null, empty or unreadable input
 * clears the image.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lorvaro.eschool.utility.DataUriHelper;

import java.util.Objects;

public class DataUriImageView extends AppCompatImageView {

    public DataUriImageView(Context context) {

        super(context);
    }

    public DataUriImageView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    public DataUriImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    private String dataUri;

    public String getDataUri() {

        return dataUri;
    }

    /**
     * Decoding happens only when the string changes, so rebinding an equal value keeps the current
     * bitmap.
     */
    public void setDataUri(String dataUri) {

        if (Objects.equals(this.dataUri, dataUri)) {
            return;
        }

        this.dataUri = dataUri;

        setDataUriImage(dataUri);
    }

    private void setDataUriImage(String dataUri) {

        if (dataUri == null || dataUri.isEmpty()) {
            super.setImageBitmap(null);
            return;
        }

        // Any exception clears the image. A string with no scheme also ends here, because
        // getScheme() returns null for it.
        try {
            Uri uri = Uri.parse(dataUri);
            if (uri.getScheme().equals("data")) {
                byte[] byteArray = DataUriHelper.GetBytes(dataUri);
                super.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
            } else {
                super.setImageURI(uri);
            }
        } catch (Exception e) {
            super.setImageBitmap(null);
        }
    }
}
