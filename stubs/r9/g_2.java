// Stands in for the Mobile Buy SDK's GraphResponse: a = hasErrors, b = data, c = errors.
package r9;

import java.util.List;

public final class g_2<T extends u9.a_2> {
    public final boolean a;
    public final T b;
    public final List<u9.d_2> c;

    public g_2(T b, List<u9.d_2> c) {
        this.a = !c.isEmpty();
        this.b = b;
        this.c = c;
    }
}
