package app.supply;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.inject.Supplier;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** J163: a lazily built set collects its suppliers' values once and is read-only. */
public class LazyUnmodifiableSetTest {

    @Test(expected = UnsupportedOperationException.class)
    public void valuesAreCollectedOnceIntoAReadOnlySet() {
        AtomicInteger calls = new AtomicInteger();
        Supplier<String> a = () -> { calls.incrementAndGet(); return "a"; };
        Supplier<String> alsoA = () -> "a";
        Supplier<String> b = () -> "b";
        LazyUnmodifiableSet<String> lazy = new LazyUnmodifiableSet<>(Arrays.asList(a, alsoA, b));

        @SuppressWarnings("unchecked") Set<String> first = (Set<String>) lazy.get();
        lazy.get();
        assertEquals(Set.of("a", "b"), first);
        assertEquals(1, calls.get());
        first.add("c");
    }
}
