// The app's own helper (shrunk name): the image transform's maxWidth from the app's image size.
package androidx.constraintlayout.core.state;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;

public final class m_2 {
    public static void a(BelritoApplication app, b_2.p4_2.a_2 arguments) {
        arguments.c(app.getImageSize());
    }
}
