package com.lorvaro.eschool.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorvaro.eschool.App;

/**
 * Text view that draws its text with the Glyphicons icon font App loads.
 */
public class Glyphicon extends AppCompatTextView {
    public Glyphicon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(App.Glyphicon());
    }
}
