/*
 * Builds a scrollable grid of emoticon buttons, four to a row, from the space-separated
 * R.string.emojis resource when any constructor runs. A tap passes the button's text to the
 * onEmoticonClick action if one is set.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.R;

public class EmoticonSelectorControl extends ScrollView {
    private Action<CharSequence> onEmoticonClick;

    public EmoticonSelectorControl(Context context) {
        super(context);

        init();
    }

    public EmoticonSelectorControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public EmoticonSelectorControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public Action<CharSequence> getOnEmoticonClick() {
        return onEmoticonClick;
    }

    public void setOnEmoticonClick(Action<CharSequence> onEmoticonClick) {
        this.onEmoticonClick = onEmoticonClick;
    }

    private void init() {
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a drawable resource id, which every
        // button gets as its background.
        this.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        String emojis = this.getContext().getResources().getString(R.string.emojis);
        String[] parts = emojis.split(" ");

        LinearLayout rootLayout = new LinearLayout(this.getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // i only advances inside the row loop, so each outer pass takes up to four parts. Example:
        // 10 parts give rows of 4, 4 and 2.
        for (int i = 0; i < parts.length;) {
            LinearLayout linearLayout = new LinearLayout(this.getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            rootLayout.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // four emoticons per row
            for (int j = 0; j < 4 && i < parts.length; j++) {
                ConstraintLayout constraintLayout = new ConstraintLayout(this.getContext());
                // Width 0 with weight 1 splits a row equally among its cells, so each of the two
                // cells in a 2-part last row takes half the width.
                linearLayout.addView(constraintLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));


                Button button = new Button(this.getContext());
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                button.setBackgroundResource(outValue.resourceId);
                button.setTextSize(28);
                constraintLayout.addView(button, params);
                params = (ConstraintLayout.LayoutParams) button.getLayoutParams();
                // The parent id pins the button's top to its cell.
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                button.setText(parts[i]);

                button.setOnClickListener(v -> {
                    // Reads the action at click time, so a listener set after init still receives
                    // the button's text.
                    Action<CharSequence> action = onEmoticonClick;
                    if (action != null) {
                        action.invoke(((Button) v).getText());
                    }
                });

                i++;
            }
        }

        // All rows sit in one vertical layout, which is the ScrollView's single child.
        this.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
