/*
 * Shows a picture in a dialog over a translucent dark background; the constructor inflates the
 * layout and makes a tap on its root view dismiss the dialog, and setImage takes its picture from
 * another ImageView.
 */
package com.lorvaro.eschool.windows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.utility.DialogHelper;

public class Window_ImageView extends AppDialog {

    private final ImageView elementImage;

    public Window_ImageView(Context context) {
        super(context);

        getWindow().setBackgroundDrawableResource(R.color.win_dark_transparent_bg);

        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_image_view, null, false);
        setContentView(view);

        elementImage = view.findViewById(R.id.elementImage);

        // Tapping anywhere on the image closes the dialog
        view.setOnClickListener(clickedView -> DialogHelper.safeDismiss(getContext(), this));
    }

    /**
     * Reuses the source view's Drawable instance rather than a copy; if the source has no
     * drawable, the image already shown stays unchanged.
     */
    public void setImage(ImageView imageView) {
        Drawable imageDrawable = imageView.getDrawable();

        if (imageDrawable != null)
            elementImage.setImageDrawable(imageDrawable);

    }
}
