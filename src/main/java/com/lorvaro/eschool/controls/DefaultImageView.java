/*
 * Shows the ic_default drawable from construction on, and again whenever setImageBitmap gets null;
 * any other bitmap goes to AppImageView as usual.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.lorvaro.eschool.R;

public class DefaultImageView extends AppImageView {
    public DefaultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_default);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            setImageResource(R.drawable.ic_default);
        } else {
            super.setImageBitmap(bm);
        }
    }
}
