// Stands in for the Mobile Buy SDK's GraphCallResult: b_3 = Success (a = the response), a_2 = Failure (a = the error).
package r9;

public abstract class b_2<T extends u9.a_2> {
    b_2() {
    }

    public static final class b_3<T extends u9.a_2> extends b_2<T> {
        public final g_2<T> a;

        public b_3(g_2<T> a) {
            this.a = a;
        }
    }

    public static final class a_2<T extends u9.a_2> extends b_2<T> {
        public final e_2 a;

        public a_2(e_2 a) {
            this.a = a;
        }
    }
}
