// Stands in for the Mobile Buy SDK's RetryHandler; a_2 is its builder (a = most attempts, b = back-off
// multiplier, c = the condition on a result that asks for another attempt; a() builds it).
package r9;

import kotlin.jvm.functions.Function1;

public final class m_2 {
    public final int maxCount;
    public final float backoffMultiplier;
    public final Function1 condition;

    m_2(a_2 builder) {
        maxCount = builder.a;
        backoffMultiplier = builder.b;
        condition = builder.c;
    }

    public static final class a_2 {
        public int a;
        public float b;
        public Function1 c;

        public m_2 a() {
            return new m_2(this);
        }
    }
}
