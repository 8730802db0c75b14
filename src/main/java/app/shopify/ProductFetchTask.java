/*
 * Turns a product query result into Product objects, saves them through AppSessionHolder, and
 * reports the outcome to a BooleanCallback2. The mode picks which part of the response is read:
 * the o() list, n(), or the "product" entry. Each mode has its own label for ErrorReporter. Every
 * failure path calls callback.onResult(false) once. On the success path the callback is not called
 * here; it is handed to the wrapper given to the save call.
 */
package app.shopify;

import app.misc.AppSessionHolder;
import app.misc.BooleanCallback2;
import app.misc.ProductMapper;
import app.model.Product;

import com.shopify.buy3.b_2.v5_2;
import com.shopify.buy3.b_2.w7_2;
import com.shopify.buy3.b_2.x6_2;
import com.shopify.buy3.b_2.x7_2;

import java.util.ArrayList;

public final class ProductFetchTask implements Runnable {
    /**
     * 0 reads products by ids, 1 a product by id, and any other value a product by handle.
     */
    public final int mode;
    public final r9.b_2 source;
    public final x7_2 client;
    public final BooleanCallback2 callback;

    public ProductFetchTask(r9.b_2 source, x7_2 client, BooleanCallback2 callback, int mode) {
        this.mode = mode;
        this.source = source;
        this.client = client;
        this.callback = callback;
    }

    // Mode 0 handles products by ids, mode 1 a product by id, any other mode a product by handle.
    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (source instanceof r9.b_2.b_3) {
                    r9.b_2.b_3 success = (r9.b_2.b_3) source;
                    // Failure is declared only when a.a is true and StartupManager.isAccessDenied
                    // returns false; when isAccessDenied returns true, parsing goes ahead even
                    // though a.a is set.
                    if (success.a.a && !StartupManager.isAccessDenied(source)) {
                        ErrorReporter.report(client, source, "Shopify", "getShopifyProductsByIds", null);
                        callback.onResult(false);
                    } else {
                        ArrayList<Product> products = new ArrayList<>();
                        // Null nodes and nodes that map to null are skipped, so the saved list can
                        // be shorter than the response or empty; an empty list is still saved.
                        for (v5_2 node : ((w7_2) success.a.b).o()) {
                            if (node != null) {
                                Product product = ProductMapper.toProduct((x6_2) node);
                                if (product != null) {
                                    products.add(product);
                                }
                            }
                        }
                        io.realm.n0_2.b0();
                        // Unlike the single-product modes, the whole list is saved in one call,
                        // and MainThreadFlagCallback posts the outcome to the main thread.
                        AppSessionHolder.saveProducts(products, new MainThreadFlagCallback(callback));
                    }
                } else {
                    // Any result that is not an r9.b_2.b_3 is reported and treated as failure.
                    ErrorReporter.report(client, source, "Shopify", "getShopifyProductsByIds", null);
                    callback.onResult(false);
                }
                break;
            case 1:
                if (source instanceof r9.b_2.b_3) {
                    r9.b_2.b_3 success = (r9.b_2.b_3) source;
                    if (success.a.a && !StartupManager.isAccessDenied(source)) {
                        ErrorReporter.report(client, source, "Shopify", "getShopifyProductById", null);
                        callback.onResult(false);
                    } else {
                        // A null n() is reported to ErrorReporter, but a non-null node that maps
                        // to null only returns false, without a report.
                        x6_2 responseData = (x6_2) ((w7_2) success.a.b).n();
                        if (responseData != null) {
                            Product product = ProductMapper.toProduct(responseData);
                            if (product != null) {
                                io.realm.n0_2.b0();
                                AppSessionHolder.saveProduct(product, new OperationCallbackWrapper(callback));
                            } else {
                                callback.onResult(false);
                            }
                        } else {
                            ErrorReporter.report(client, source, "Shopify", "getShopifyProductById", null);
                            callback.onResult(false);
                        }
                    }
                } else {
                    ErrorReporter.report(client, source, "Shopify", "getShopifyProductById", null);
                    callback.onResult(false);
                }
                break;
            default:
                if (source instanceof r9.b_2.b_3) {
                    r9.b_2.b_3 success = (r9.b_2.b_3) source;
                    if (success.a.a && !StartupManager.isAccessDenied(source)) {
                        ErrorReporter.report(client, source, "Shopify", "getShopifyProductByHandle", null);
                        callback.onResult(false);
                    } else {
                        // Same flow as mode 1, except that the node comes from the "product" entry
                        // and the save callback is OperationCallbackAdapter instead of
                        // OperationCallbackWrapper.
                        x6_2 responseData = (x6_2) ((w7_2) success.a.b).c("product");
                        if (responseData != null) {
                            Product product = ProductMapper.toProduct(responseData);
                            if (product != null) {
                                io.realm.n0_2.b0();
                                AppSessionHolder.saveProduct(product, new OperationCallbackAdapter(callback));
                            } else {
                                callback.onResult(false);
                            }
                        } else {
                            ErrorReporter.report(client, source, "Shopify", "getShopifyProductByHandle", null);
                            callback.onResult(false);
                        }
                    }
                } else {
                    ErrorReporter.report(client, source, "Shopify", "getShopifyProductByHandle", null);
                    callback.onResult(false);
                }
                break;
        }
    }
}
