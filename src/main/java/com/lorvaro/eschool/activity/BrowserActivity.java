package com.lorvaro.eschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvaro.eschool.browser.Browser;
import com.lorvaro.eschool.browser.BrowserSettings;
import com.lorvaro.eschool.utility.JsonHelper;

import java.util.HashMap;

/**
 * In-app web page: a Browser filling the screen. It loads the intent extra "url" with the
 * settings in "browserSettings" (JSON of BrowserSettings): title bar shown or not, fixed title or
 * the page's own, extra HTTP headers, and the link rules the Browser applies.
 */
public class BrowserActivity extends AppToolBarActivity {

    /**
     * enableRefreshButton is false at every caller, and this screen has no refresh button.
     */
    public static class ActivityParameter {
        public BrowserSettings browserSettings;
        public String url;
        public boolean enableRefreshButton;
    }

    public static void show(Context context, ActivityParameter parameter) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("browserSettings", JsonHelper.JsonConvert.toJson(parameter.browserSettings, BrowserSettings.class));
        intent.putExtra("url", parameter.url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Browser browser = new Browser(this);
        setContentView(browser);

        String json = getIntent().getStringExtra("browserSettings");
        if (json != null) {
            browser.setBrowserSettings(JsonHelper.JsonConvert.fromJson(json, BrowserSettings.class));
        }
        BrowserSettings settings = browser.getBrowserSettings();
        if (!settings.ShowTitleBar && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (settings.Title != null) {
            setToolBarTitle(settings.Title);
        }
        if (settings.HtmlTitle) {
            browser.onReceivedTitle = this::setToolBarTitle;
        }
        browser.loadUrl(getIntent().getStringExtra("url"), settings.HttpHeaders == null ? new HashMap<>() : settings.HttpHeaders);
    }
}
