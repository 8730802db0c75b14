/*
 * Turns a store link into an in-app blog or article view. open reads the path segments after
 * "blogs", shows a loading dialog and sends one Storefront query by blog handle, asking for the
 * article by handle only when a third segment exists. The callback then either opens the blog list
 * or, on the main thread, stores the article and opens it by id. The same dialog is passed to
 * whichever opener runs.
 */
package app.shopify;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import java.util.Collections;
import java.util.List;

import app.belrito.dispatch.CallbackDispatcher;
import app.callbacks.DeferredTask;
import app.misc.AppSessionHolder;
import app.model.BlogArticle;

/**
 * Opens a store link to a blog (/blogs/news) or to one of its articles (/blogs/news/an-article) in
 * the app: the blog, or the article (stored first), is looked up by handle behind a loading dialog,
 * then the blog list (CallbackDispatcher) or the article (DeferredTask) opens.
 */
public final class BlogLinkLoader {

    private BlogLinkLoader() {
    }

    /** False, with nothing done, when the link names no blog. */
    public static boolean open(Context context, Uri uri, Boolean finish) {
        List<String> segments = uri.getPathSegments();
        // Example: /blogs/news/an-article gives segments [blogs, news, an-article], so at is 0,
        // the blog handle is news and the article handle is an-article.
        int at = segments.indexOf("blogs");
        // A path without "blogs", or one ending at it, returns before any dialog or request is
        // made.
        if (at < 0 || at + 1 >= segments.size()) {
            return false;
        }
        String blogHandle = segments.get(at + 1);
        // Segments after the article handle are ignored.
        String articleHandle = at + 2 < segments.size() ? segments.get(at + 2) : null;
        AlertDialog dialog = AppUtil.createLoadingDialog(context);
        dialog.show();
        b_2.x7_2 query = b_2.b(root -> {
            root.b("blog");
            root.a.append("(handle:");
            u9.g_2.a(root.a, blogHandle);
            root.a.append("){id,title");
            // articleByHandle is requested only for article links, which is why it is read below
            // only when articleHandle is set.
            if (articleHandle != null) {
                root.a.append(",articleByHandle(handle:");
                u9.g_2.a(root.a, articleHandle);
                root.a.append("){id,title,contentHtml,excerpt,image{originalSrc}}");
            }
            root.a.append('}');
        });
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(result -> {
            b_2.p_2 blog = null;
            // A failed request or empty data leaves blog null, which counts as not found below.
            if (result instanceof r9.b_2.b_3 && ((r9.b_2.b_3) result).a.b != null) {
                blog = (b_2.p_2) ((b_2.w7_2) ((r9.b_2.b_3) result).a.b).c("blog");
            }
            u9.a_2 found = blog == null || articleHandle == null ? null : (u9.a_2) blog.c("articleByHandle");
            // A missing blog, or a missing article on an article link, is reported, but the opener
            // still runs with a false outcome and closes the flow.
            if (blog == null || (articleHandle != null && found == null)) {
                ErrorReporter.report(query, result, "Shopify", "getBlogByHandle", uri.getPath());
            }
            if (articleHandle == null) {
                // Blog links report whether the blog was found, with its id and title as values.
                new CallbackDispatcher(dialog, context).onResult(blog != null,
                        blog == null ? null : new Object[]{blog.getId().a, blog.c("title")});
            } else {
                // Posted to the main looper, so storing and opening run on the main thread
                // whatever thread delivers the result.
                new Handler(Looper.getMainLooper()).post(() -> {
                    String articleId = null;
                    if (found != null) {
                        BlogArticle article = new BlogArticle();
                        article.id = ((u9.e_2) found.c("id")).a;
                        article.title = (String) found.c("title");
                        article.contentHtml = (String) found.c("contentHtml");
                        article.excerpt = (String) found.c("excerpt");
                        u9.a_2 image = (u9.a_2) found.c("image");
                        article.imageSrc = image != null ? (String) image.c("originalSrc") : null;
                        // The article is stored before DeferredTask runs, since that task gets
                        // only its id; the id stays null when not found.
                        AppSessionHolder.storeItems(Collections.singletonList(article));
                        articleId = article.id;
                    }
                    // A null finish counts as false.
                    new DeferredTask(dialog, found != null, context, new Object[]{articleId}, Boolean.TRUE.equals(finish)).run();
                });
            }
            return kotlin.Unit.INSTANCE;
        });
        // True means the link was taken on; the outcome arrives later through the opener.
        return true;
    }
}
