/*
 * Loads the EXTRA_URL page in a WebView with JavaScript and DOM storage on, showing a loading bar.
 * In parallel, TitleObservable runs for the same url on an io thread and its result reaches
 * TitleConsumer, wrapping WebsiteTitleCallback, on the main thread. The back key walks the WebView
 * history before leaving the activity, and views are looked up once and kept in viewCache.
 */
package com.syneno.photocollage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syneno.photocollage.R;

import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.WebBrowseClient;
import app.ui.callback.WebsiteCloseListener;
import app.ui.callback.WebsiteTitleCallback;
import app.util.TitleConsumer;
import app.util.TitleObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Shows the web page named by the EXTRA_URL extra in a WebView, with the page's title read off the
 * network on top.
 */
public final class WebsiteBrowseActivity extends BaseLocaleActivity {
    public static final String EXTRA_URL = "extra_url";
    /**
     * Maps view ids, boxed to Integer keys, to the views found by _$_findCachedViewById; it is a
     * raw map created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_browse);
        String url = getIntent().getStringExtra(EXTRA_URL);
        _$_findCachedViewById(R.id.ivWebsiteClose).setOnClickListener(new WebsiteCloseListener(this));
        WebView wvBrowse = (WebView) _$_findCachedViewById(R.id.wvBrowse);
        WebSettings settings = wvBrowse.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wvBrowse.setWebViewClient(new WebBrowseClient(this));
        // Without a url nothing is loaded, the loading bar keeps its layout visibility and no
        // title request is made.
        if (url != null) {
            _$_findCachedViewById(R.id.pbBrowseLoading).setVisibility(View.VISIBLE);
            wvBrowse.loadUrl(url);
            // subscribeOn keeps the title work off the main thread and observeOn delivers its
            // result back on the main thread.
            new ObservableCreate<>(new TitleObservable(url)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TitleConsumer(new WebsiteTitleCallback(this)));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView wvBrowse = (WebView) _$_findCachedViewById(R.id.wvBrowse);
        // The WebView takes back only while it has history; on its first page the key falls
        // through to the activity's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvBrowse.canGoBack()) {
            wvBrowse.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * findViewById runs only when the id has no non-null entry; a null result is stored but,
     * reading back as null, is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
