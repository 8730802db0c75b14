/*
 * Handles a graph query result for loading collections, with kind choosing the path: kind 0 is the
 * by-handle path and hands the result to a DispatchTask, while any other kind is the by-ids path
 * and hands it to a CollectionsTask. Either task is posted to the main looper only when the result
 * is a b_3 whose a.a is false. Every other outcome is reported through ErrorReporter under the
 * path's name and answered with onResult2(false) on the calling thread. The collections list is
 * handed to the posted task unchanged.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.misc.BooleanCallback;
import app.belrito.task.DispatchTask;

import java.util.ArrayList;

public final class CollectionsLoadHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke: 0 takes the by-handle path and any other value takes the
     * by-ids path.
     */
    public final int kind;
    public final com.shopify.buy3.b_2.x7_2 client;
    public final BooleanCallback callback;
    public final ArrayList collections;

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                {
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        // The try covers only reading the flag and posting the task; an exception
                        // thrown later inside the posted task happens on the main thread and is
                        // not caught here.
                        try {
                            if (((r9.b_2.b_3) graphResult).a.a) {
                                ErrorReporter.report(client, graphResult, "Shopify", "getCollectionsByHandle", null);
                                callback.onResult2(false);
                            } else {
                                new Handler(Looper.getMainLooper()).post(new DispatchTask(graphResult, callback::onResult2, collections));
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(client, graphResult, "Shopify", "getCollectionsByHandle", null);
                            callback.onResult2(false);
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "getCollectionsByHandle", null);
                        callback.onResult2(false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        try {
                            boolean error = ((r9.b_2.b_3) graphResult).a.a;
                            if (error) {
                                ErrorReporter.report(client, graphResult, "Shopify", "getCollectionsByIds", null);
                                callback.onResult2(false);
                            } else {
                                // CollectionsTask converts the payload, appends it to collections,
                                // saves the list and reports the save result through callback.
                                new Handler(Looper.getMainLooper()).post(new CollectionsTask(graphResult, collections, callback));
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(client, graphResult, "Shopify", "getCollectionsByIds", null);
                            callback.onResult2(false);
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "getCollectionsByIds", null);
                        callback.onResult2(false);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public CollectionsLoadHandler(com.shopify.buy3.b_2.x7_2 client, BooleanCallback callback, ArrayList collections, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
        this.collections = collections;
    }
}
