/*
 * Serves one HTML page on a loopback port with the JDK HttpServer and opens the in-app browser on
 * it. It checks the URL loaded, the loading bar and the title taken from the page. It then runs
 * the WebView client's page callbacks and offers a second link to shouldOverrideUrlLoading,
 * expecting the client to load it itself with the loading bar gone. The server is stopped after
 * the test.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syneno.photocollage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.server.download.FreshStart;

/** a web page served on 127.0.0.1 opens in the in-app browser, its title on top, its links kept inside. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteBrowseActivityJobTest {

    private HttpServer server;

    /**
     * Runs after the test, so the port is freed even when an assertion fails.
     */
    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void pageLoadsIntoTheWebView() throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context "/" matches every path, so /ideas and /more both get this page.
        server.createContext("/", exchange -> {
            byte[] page = "<html><head><title>Frame ideas</title></head><body><a href=\"/more\">more</a></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The body length is declared up front and matches the bytes written next.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ideas";

        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebsiteBrowseActivity.class);
        open.putExtra(WebsiteBrowseActivity.EXTRA_URL, url);
        WebsiteBrowseActivity browse = Robolectric.buildActivity(WebsiteBrowseActivity.class, open).setup().get();
        ShadowWebView web = shadowOf((WebView) browse.findViewById(R.id.wvBrowse));
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, browse.findViewById(R.id.pbBrowseLoading).getVisibility());
        TextView title = browse.findViewById(R.id.tvWebsiteTitle);
        // The title is filled asynchronously and is awaited.
        FreshStart.await(() -> title.getText().length() > 0);
        assertEquals("Frame ideas", title.getText().toString());

        // A tapped link loads in the same WebView, whose finished load hides the loading bar.
        web.performSuccessfulPageLoadClientCallbacks();
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/more";
        // After the page-started and page-finished callbacks have run, true here means the client
        // loads the link itself rather than leaving it to the system; the URL it loaded is checked
        // next.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(browse.findViewById(R.id.wvBrowse), link));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, web.getLastLoadedUrl());
        assertEquals(View.GONE, browse.findViewById(R.id.pbBrowseLoading).getVisibility());
    }
}
