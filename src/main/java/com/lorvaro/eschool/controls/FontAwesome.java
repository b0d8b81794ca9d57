package com.lorvaro.eschool.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorvaro.eschool.App;

/**
 * Text view that draws its text, such as "\uf04b", with the FontAwesome icon font App loads.
 */
public class FontAwesome extends AppCompatTextView {
    public FontAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(App.Fontawesome());
    }
}
