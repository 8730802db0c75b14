package com.belrito.runner;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.htmlunit.BrowserVersion;
import org.htmlunit.DefaultPageCreator;
import org.htmlunit.Page;
import org.htmlunit.StringWebResponse;
import org.htmlunit.WebConnection;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.WebWindow;
import org.htmlunit.corejs.javascript.Context;
import org.htmlunit.corejs.javascript.Function;
import org.htmlunit.corejs.javascript.LambdaFunction;
import org.htmlunit.corejs.javascript.NativeObject;
import org.htmlunit.corejs.javascript.Scriptable;
import org.htmlunit.corejs.javascript.ScriptableObject;
import org.htmlunit.corejs.javascript.Undefined;
import org.htmlunit.util.NameValuePair;
import org.htmlunit.util.UrlUtils;
import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.javascript.SilentJavaScriptErrorListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the browser engine, which Robolectric's WebView does not have; HtmlUnit loads the
 * pages and runs their scripts. A web address that a WebView loads, the HTML given to
 * loadDataWithBaseURL or loadData, or a page that a script or a tap leads to, tells the WebView's
 * client that the page started, then, on the main thread, that it finished (and the chrome client
 * that the progress is 100); the pages followed make the back and forward history. Page scripts
 * reach the objects added with addJavascriptInterface (their @JavascriptInterface methods, called
 * on a bridge thread while the script waits); evaluateJavascript answers with the script's value.
 * As a browser does, it asks the chrome client to show a video full screen (requestFullscreen or
 * webkitEnterFullscreen of a video element), to choose the file of a tapped file input, and whether
 * the page may use the camera or microphone (navigator.mediaDevices.getUserMedia). Nothing is
 * drawn. Registered in robolectric.properties, so the tests have it too.
 */
@Implements(WebView.class)
public class PageLoadingWebView extends ShadowWebView {

    @RealObject
    private WebView view;
    private WebClient browser;
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    private ExecutorService bridge;
    /** The pages shown, as back and forward go through them, and the one shown now. */
    private final List<String[]> history = new ArrayList<>();
    private int current = -1;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("http")) {
            String shownUrl = open(url, null);
            if (!shownUrl.equals(url)) {
                super.loadUrl(shownUrl);
            }
            visit(shownUrl);
        } else if (url.startsWith("javascript:")) {
            run(url.substring("javascript:".length()));
        }
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        String base = baseUrl == null ? "about:blank" : baseUrl;
        open(base, data);
        visit(historyUrl == null ? "about:blank" : historyUrl, base, data);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        loadDataWithBaseURL(null, data, mimeType, encoding, null);
    }

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected boolean canGoBack() {
        return current > 0;
    }

    @Implementation
    @Override
    protected boolean canGoForward() {
        return current < history.size() - 1;
    }

    @Implementation
    @Override
    protected void goBack() {
        if (canGoBack()) {
            reopen(--current);
        }
    }

    @Implementation
    @Override
    protected void goForward() {
        if (canGoForward()) {
            reopen(++current);
        }
    }

    @Implementation
    @Override
    protected String getUrl() {
        return current < 0 ? super.getUrl() : history.get(current)[0];
    }

    /** The title of the page shown, as the engine reads it from the page. */
    @Implementation
    @Override
    protected String getTitle() {
        return page() == null ? super.getTitle() : page().getTitleText();
    }

    /** The view takes the place its layout gives it, as the engine's view does; Robolectric's provider leaves it none. */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Shadow.<Boolean, View>directlyOn(view, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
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
        boolean byText = element == null;
        for (DomElement candidate : page.getElementsByTagName("*")) {
            // the innermost element with the text, as a link in a paragraph of its own
            if (byText && key.equalsIgnoreCase(candidate.getTextContent().trim()) && candidate.getChildElementCount() <= 1
                    && (element == null || element.isAncestorOf(candidate))) {
                element = candidate;
            }
        }
        if (element == null) {
            return false;
        }
        if (element instanceof HtmlFileInput && getWebChromeClient() != null) {
            // a file input asks the chrome client to choose the file
            HtmlFileInput input = (HtmlFileInput) element;
            getWebChromeClient().onShowFileChooser(view, files -> chosen(input, files), new FileInput(input));
            return true;
        }
        if (element instanceof HtmlAnchor && getWebViewClient() != null) {
            // a link asks the client first, which may take it over, as a browser's does
            String target = page.getFullyQualifiedUrl(((HtmlAnchor) element).getHrefAttribute()).toString();
            if (getWebViewClient().shouldOverrideUrlLoading(view, new Link(target))) {
                return true;
            }
        }
        try {
            element.click();
        } catch (RuntimeException unreachable) {
            if (!(element instanceof HtmlAnchor)) {
                throw unreachable;
            }
            // a link to an address the engine can't fetch still ends its load, as a browser's error page does
            loadUrl(page.getFullyQualifiedUrl(((HtmlAnchor) element).getHrefAttribute()).toString());
            return true;
        }
        followed(page);
        return true;
    }

    /** The text of the page shown, or null when there is none. */
    public String text() {
        HtmlPage page = page();
        return page == null || page.getBody() == null ? null : page.getBody().asNormalizedText();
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
            browser.setPageCreator(new DefaultPageCreator() {
                @Override
                protected HtmlPage createHtmlPage(WebResponse response, WebWindow window) throws IOException {
                    // as in DefaultPageCreator, with the page's scripting objects in place before its scripts run
                    HtmlPage page = new HtmlPage(response, window);
                    window.setEnclosedPage(page);
                    install(page, window.getScriptableObject());
                    getHtmlParser().parse(window.getWebClient(), response, page, false, false);
                    return page;
                }
            });
        }
        return browser;
    }

    /** Loads the address, or the HTML with the address as its base, into the engine; the address shown. */
    private String open(String url, String html) {
        try {
            return html == null ? browser().getPage(url).getUrl().toString()
                    : browser().loadWebResponseInto(new StringWebResponse(html, UrlUtils.toUrlUnsafe(url)), browser().getCurrentWindow()).getUrl().toString();
        } catch (Exception | AssertionError unreachable) {
            // an address the engine can't fetch still ends its load, as a browser's error page does
            return url;
        }
    }

    /** A new page in the history, past the pages gone back from: its address, and for given HTML its base and HTML. */
    private void visit(String... page) {
        history.subList(current + 1, history.size()).clear();
        history.add(page);
        current++;
        shown(page[0]);
    }

    /** The page of the history that back or forward went to, loaded again. */
    private void reopen(int index) {
        String[] page = history.get(index);
        open(page.length > 1 ? page[1] : page[0], page.length > 1 ? page[2] : null);
        shown(page[0]);
    }

    /**
     * The window's objects that the app adds and the engine's own: each interface with its
     * @JavascriptInterface methods, a video's full-screen calls and the camera and microphone request.
     */
    private void install(HtmlPage page, Scriptable window) {
        for (Map.Entry<String, Object> added : interfaces.entrySet()) {
            NativeObject object = new NativeObject();
            object.setParentScope(window);
            object.setPrototype(ScriptableObject.getObjectPrototype(window));
            for (Method method : added.getValue().getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    object.put(method.getName(), object, new LambdaFunction(window, method.getName(), method.getParameterCount(),
                            (cx, scope, self, args) -> call(added.getValue(), method, args, scope)));
                }
            }
            ScriptableObject.putProperty(window, added.getKey(), object);
        }
        LambdaFunction fullscreen = new LambdaFunction(window, "requestFullscreen", 0, (cx, scope, self, args) -> {
            main(() -> {
                if (getWebChromeClient() != null) {
                    getWebChromeClient().onShowCustomView(new FrameLayout(view.getContext()), () -> { });
                }
            });
            return Undefined.instance;
        });
        Scriptable video = ScriptableObject.getClassPrototype(window, "HTMLVideoElement");
        ScriptableObject.putProperty(video, "requestFullscreen", fullscreen);
        ScriptableObject.putProperty(video, "webkitEnterFullscreen", fullscreen);
        ScriptableObject.putProperty(ScriptableObject.getClassPrototype(window, "MediaDevices"), "getUserMedia",
                new LambdaFunction(window, "getUserMedia", 1, (cx, scope, self, args) -> media(page, window, cx, args)));
    }

    /** A call of a page script into an added object, made on the bridge thread while the script waits. */
    private Object call(Object target, Method method, Object[] args, Scriptable scope) {
        Object[] values = new Object[method.getParameterCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = Context.jsToJava(i < args.length ? args[i] : Undefined.instance, method.getParameterTypes()[i]);
        }
        if (bridge == null) {
            bridge = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "JavaBridge");
                thread.setDaemon(true);
                return thread;
            });
        }
        try {
            Object value = bridge.submit(() -> method.invoke(target, values)).get();
            return method.getReturnType() == void.class ? Undefined.instance : Context.javaToJS(value, scope);
        } catch (InterruptedException | ExecutionException failed) {
            Log.e("JavaBridge", "the page's call of " + method.getName() + " failed", failed.getCause());
            throw new IllegalStateException(failed.getCause());
        }
    }

    /** getUserMedia: the chrome client is asked for the camera or microphone; its answer settles the promise. */
    private Object media(HtmlPage page, Scriptable window, Context cx, Object[] args) {
        Object[] settle = new Object[2];
        Scriptable promise = ((Function) ScriptableObject.getProperty(window, "Promise")).construct(cx, window,
                new Object[]{new LambdaFunction(window, "executor", 2, (c, scope, self, both) -> {
                    settle[0] = both[0];
                    settle[1] = both[1];
                    return Undefined.instance;
                })});
        Scriptable wanted = args.length > 0 && args[0] instanceof Scriptable ? (Scriptable) args[0] : null;
        List<String> resources = new ArrayList<>();
        if (wanted != null && Context.toBoolean(ScriptableObject.getProperty(wanted, "video"))) {
            resources.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        }
        if (wanted != null && Context.toBoolean(ScriptableObject.getProperty(wanted, "audio"))) {
            resources.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        }
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(page.getUrl().toString()); }
            public String[] getResources() { return resources.toArray(new String[0]); }
            public void grant(String[] granted) { main(() -> page.executeJavaScriptFunction(settle[0], window, new Object[0], page)); }
            public void deny() { main(() -> page.executeJavaScriptFunction(settle[1], window, new Object[0], page)); }
        };
        main(() -> {
            if (getWebChromeClient() != null) {
                getWebChromeClient().onPermissionRequest(request);
            } else {
                request.deny(); // with no chrome client a browser denies
            }
        });
        return promise;
    }

    /** The files chosen for a file input (none when the choice was cancelled); the page hears of the change. */
    private void chosen(HtmlFileInput input, Uri[] files) {
        if (files != null && files.length > 0) {
            input.setFiles(new File(files[0].getLastPathSegment()));
            input.fireEvent("change");
        }
    }

    private static void main(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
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
            visit(now.getUrl().toString());
        }
    }

    private void shown(String url) {
        WebViewClient client = getWebViewClient();
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        main(() -> {
            if (getWebChromeClient() != null) {
                getWebChromeClient().onProgressChanged(view, 100);
            }
            if (client != null) {
                client.onPageFinished(view, url);
            }
        });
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

    /** What a tapped file input asks for: its accepted types, one file or several, and the picker's intent. */
    private static final class FileInput extends WebChromeClient.FileChooserParams {
        private final HtmlFileInput input;

        FileInput(HtmlFileInput input) {
            this.input = input;
        }

        public int getMode() { return input.hasAttribute("multiple") ? MODE_OPEN_MULTIPLE : MODE_OPEN; }
        public String[] getAcceptTypes() { return input.getAttribute("accept").split(","); }
        public boolean isCaptureEnabled() { return input.hasAttribute("capture"); }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }

        public Intent createIntent() {
            String type = getAcceptTypes()[0].trim();
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type.isEmpty() ? "*/*" : type);
        }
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
