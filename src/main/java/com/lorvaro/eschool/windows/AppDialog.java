package com.lorvaro.eschool.windows;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

/**
 * Base of the app's dialogs: a dialog without the system title bar, since each window draws its
 * own header.
 */
public class AppDialog extends Dialog {
    public AppDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
