// The app's own helper (shrunk name): the image transform's maxHeight from the app's image size.
package androidx.constraintlayout.core.state;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;

public final class l_2 {
    public static void a(BelritoApplication app, b_2.p4_2.a_2 arguments) {
        arguments.b(app.getImageSize());
    }
}
