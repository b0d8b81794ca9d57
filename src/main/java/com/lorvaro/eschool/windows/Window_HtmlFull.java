/*
 * Shows HTML in a full-screen dialog with only a close button, over a transparent browser
 * background. It follows Window_Html without the title binding: given settings replace the
 * defaults, and otherwise the default handler opens each link with an ACTION_VIEW intent, using
 * Window_Html.resolveOnSite for relative links.
 */
package com.lorvaro.eschool.windows;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.browser.Browser;
import com.lorvaro.eschool.browser.BrowserSettings;

public class Window_HtmlFull extends AppDialog {
    private final Browser _elementBrowser;

    public Window_HtmlFull(@NonNull Context context) {
        this(context, null);
    }

    public Window_HtmlFull(@NonNull Context context, BrowserSettings settings) {
        super(context);
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_htmlfull, null, false);
        setContentView(view);

        _elementBrowser = view.findViewById(R.id.elementBrowser);
        // The browser is made transparent so the dialog's own layout shows behind pages that set
        // no background.
        _elementBrowser.setBackgroundColor(Color.TRANSPARENT);

        if (settings != null) {
            _elementBrowser.setBrowserSettings(settings);
        } else {
            // As in Window_Html, relative links are resolved against the site root, and a link
            // that no app can open is ignored.
            _elementBrowser.getBrowserSettings().HandleUrlLoading = uri -> {
                try {
                    context
                            .startActivity(new Intent(Intent.ACTION_VIEW, uri.isAbsolute() ? uri : Window_Html.resolveOnSite(uri)));
                } catch (Exception e) {
                }
                return false;
            };
        }

        view.findViewById(R.id.btn_close).setOnClickListener(closeBtnView -> dismiss());
    }

    /**
     * Unlike Window_Html.load there is no title, so the HTML goes straight to the browser.
     */
    public void load(@NonNull String html) {
        _elementBrowser.loadHtml(html);
    }
}
