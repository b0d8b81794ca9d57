package com.lorvaro.eschool.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Objects;

/**
 * Spinner of texts that stand for values: it lists the texts, and getSelectedItem returns the
 * value of the selected entry.
 */
public class TextValueSpinner extends Spinner {
    public TextValueSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lists the texts and selects the entry whose value equals selectedValue.
     */
    public void setTextValues(TextValue[] textValues, Object selectedValue) {
        ArrayAdapter<TextValue> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, textValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        for (int i = 0; i < textValues.length; i++) {
            if (Objects.equals(textValues[i].value, selectedValue)) {
                setSelection(i);
            }
        }
    }

    @Override
    public Object getSelectedItem() {
        Object item = super.getSelectedItem();
        return item instanceof TextValue ? ((TextValue) item).value : item;
    }

    public static class TextValue<T> {
        public final String text;
        public final T value;

        public TextValue(String text, T value) {
            this.text = text;
            this.value = value;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
