// Stands in for the Mobile Buy SDK's HttpCachePolicy; a_3.a is the network-first policy: ask the server, and
// answer from the HTTP cache only when the server can't be reached.
package com.shopify.buy3;

public abstract class a_2 {
    a_2() {
    }

    public static final class a_3 extends a_2 {
        public static final a_3 a = new a_3();

        private a_3() {
        }
    }
}
