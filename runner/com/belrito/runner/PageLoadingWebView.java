package com.belrito.runner;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.htmlunit.BrowserVersion;
import org.htmlunit.Page;
import org.htmlunit.WebConnection;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.util.NameValuePair;
import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.javascript.SilentJavaScriptErrorListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the browser engine, which Robolectric's WebView does not have; HtmlUnit loads the
 * pages and runs their scripts. A web address that a WebView loads, or a page that a script or a tap
 * leads to, tells the WebView's client that the page started, then, on the main thread, that it
 * finished; evaluateJavascript answers with the script's value. Nothing is drawn. Registered in
 * robolectric.properties, so the tests have it too.
 */
@Implements(WebView.class)
public class PageLoadingWebView extends ShadowWebView {

    @RealObject
    private WebView view;
    private WebClient browser;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("http")) {
            String shownUrl = url;
            try {
                shownUrl = browser().getPage(url).getUrl().toString();
            } catch (Exception | AssertionError unreachable) {
                // an address the engine can't fetch still ends its load, as a browser's error page does
            }
            if (!shownUrl.equals(url)) {
                super.loadUrl(shownUrl);
            }
            shown(shownUrl);
        } else if (url.startsWith("javascript:")) {
            run(url.substring("javascript:".length()));
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String value = run(script);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(value));
        }
    }

    /** Taps the page's element with this id or text, as a finger on the page would; false when there is none. */
    public boolean tap(String key) throws IOException {
        HtmlPage page = page();
        if (page == null) {
            return false;
        }
        DomElement element = page.getElementById(key);
        for (DomElement candidate : page.getElementsByTagName("*")) {
            if (element != null) {
                break;
            }
            if (key.equalsIgnoreCase(candidate.getTextContent().trim()) && candidate.getChildElementCount() <= 1) {
                element = candidate;
            }
        }
        if (element == null) {
            return false;
        }
        if (element instanceof HtmlAnchor && getWebViewClient() != null) {
            // a link asks the client first, which may take it over, as a browser's does
            String target = page.getFullyQualifiedUrl(((HtmlAnchor) element).getHrefAttribute()).toString();
            if (getWebViewClient().shouldOverrideUrlLoading(view, new Link(target))) {
                return true;
            }
        }
        element.click();
        followed(page);
        return true;
    }

    /** The text of the page shown, or null when there is none. */
    public String text() {
        HtmlPage page = page();
        return page == null ? null : page.asNormalizedText();
    }

    private WebClient browser() {
        if (browser == null) {
            browser = new WebClient(BrowserVersion.CHROME);
            browser.getOptions().setCssEnabled(false);
            browser.getOptions().setThrowExceptionOnScriptError(false);
            browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
            browser.getOptions().setPrintContentOnFailingStatusCode(false);
            browser.setJavaScriptErrorListener(new SilentJavaScriptErrorListener()); // as a browser's console keeps them
            // java.net, not HtmlUnit's Apache client, whose classes Android's own stand in front of
            browser.setWebConnection(new UrlConnection());
        }
        return browser;
    }

    private HtmlPage page() {
        Page page = browser == null ? null : browser.getCurrentWindow().getEnclosedPage();
        return page instanceof HtmlPage ? (HtmlPage) page : null;
    }

    private String run(String script) {
        HtmlPage page = page();
        if (page == null) {
            return "null";
        }
        Object value = page.executeJavaScript(script).getJavaScriptResult();
        followed(page);
        return value == null || value.getClass().getSimpleName().equals("Undefined") ? "null" : String.valueOf(value);
    }

    /** A page that a script or a tap led to loads in the WebView. */
    private void followed(HtmlPage before) {
        HtmlPage now = page();
        if (now != null && now != before) {
            super.loadUrl(now.getUrl().toString());
            shown(now.getUrl().toString());
        }
    }

    private void shown(String url) {
        WebViewClient client = getWebViewClient();
        if (client != null) {
            client.onPageStarted(view, url, null);
            new Handler(Looper.getMainLooper()).post(() -> client.onPageFinished(view, url));
        }
    }

    /** A tapped link's request. */
    public static final class Link implements WebResourceRequest {
        private final Uri url;

        public Link(String url) {
            this.url = Uri.parse(url);
        }

        public Uri getUrl() { return url; }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return true; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Map.of(); }
    }

    /** The engine's requests over java.net; HtmlUnit follows the redirects itself. */
    private static final class UrlConnection implements WebConnection {
        @Override
        public WebResponse getResponse(WebRequest request) throws IOException {
            long start = System.currentTimeMillis();
            HttpURLConnection connection = (HttpURLConnection) request.getUrl().openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(request.getHttpMethod().name());
            for (Map.Entry<String, String> header : request.getAdditionalHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            String body = request.getRequestBody();
            if (body == null && !request.getRequestParameters().isEmpty()) {
                StringBuilder form = new StringBuilder();
                for (NameValuePair field : request.getRequestParameters()) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getName(), StandardCharsets.UTF_8))
                            .append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
                }
                body = form.toString();
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            if (body != null && !request.getHttpMethod().name().equals("GET")) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            byte[] content;
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                content = in == null ? new byte[0] : in.readAllBytes();
            }
            List<NameValuePair> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                for (String value : header.getKey() == null ? List.<String>of() : header.getValue()) {
                    headers.add(new NameValuePair(header.getKey(), value));
                }
            }
            return new WebResponse(new WebResponseData(content, status, String.valueOf(connection.getResponseMessage()), headers),
                    request, System.currentTimeMillis() - start);
        }

        @Override
        public void close() {
        }
    }
}
