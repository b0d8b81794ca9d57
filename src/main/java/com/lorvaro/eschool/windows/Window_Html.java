/*
 * Shows HTML content in a dialog with a title bar and a close button, built from a layout holding
 * a dialog-control header and a Browser view. The header is driven by a DialogBindingModel whose
 * close listener dismisses the dialog, and load sets the title and hands the HTML to the browser.
 * Unless the caller gives settings, each link the browser reports is opened with an ACTION_VIEW
 * intent. Relative links are first resolved by resolveOnSite, which Window_HtmlFull also uses.
 */
package com.lorvaro.eschool.windows;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.browser.Browser;
import com.lorvaro.eschool.browser.BrowserSettings;
import com.lorvaro.eschool.controls.DialogControl;
import com.lorvaro.eschool.models.binding.DialogBindingModel;

import java.net.URI;

public class Window_Html extends AppDialog {
    private final DialogBindingModel _dialogBindingModel;
    private final Browser _elementBrowser;

    public Window_Html(@NonNull Context context) {
        this(context, null);
    }

    public Window_Html(@NonNull Context context, BrowserSettings settings) {
        super(context);
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_html, null, false);
        setContentView(view);

        final DialogControl elementDialogControl = view.findViewById(R.id.elementDialogControl);
        _elementBrowser = view.findViewById(R.id.elementBrowser);

        _dialogBindingModel = new DialogBindingModel();
        elementDialogControl.setBindingModel(_dialogBindingModel);

        // Caller-supplied settings replace the defaults entirely, so the link handling below
        // applies only when settings is null.
        if (settings != null) {
            _elementBrowser.setBrowserSettings(settings);
        } else {
            _elementBrowser.getBrowserSettings().HandleUrlLoading = uri -> {
                try {
                    Uri finalUri = uri;

                    // relative links are resolved against the site root
                    if (!uri.isAbsolute()) {
                        finalUri = resolveOnSite(uri);
                    }
                    context
                            .startActivity(new Intent(Intent.ACTION_VIEW, finalUri));
                } catch (Exception e) {
                }

                return false;
            };
        }

        _dialogBindingModel.setOnCloseBtnClickListener(this::dismiss);
    }

    public void load(@NonNull String html, String title) {
        _dialogBindingModel.setTitle(title);
        _elementBrowser.loadHtml(html);
    }

    /**
     * Resolves a relative link against the site root, keeping its query and fragment.
     */
    static Uri resolveOnSite(Uri relative) {
        // java.net.URI.resolve does the work. A string it cannot parse makes it throw
        // IllegalArgumentException, which the catch blocks in both callers absorb, so that link is
        // not opened.
        return Uri.parse(URI.create("https://eschool.example/").resolve(relative.toString()).toString());
    }
}
