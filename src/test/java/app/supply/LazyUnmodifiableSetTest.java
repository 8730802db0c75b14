/*
 * Checks a set built lazily from a list of suppliers. On the first get it calls the suppliers and
 * collects their values, with duplicates merged. A later get does not call them again, and the set
 * rejects changes. A second caller blocks until the first filling ends, and a supplier that throws
 * leaves the set to be collected on the next get. Each test builds its own set and reaches it only
 * through get, casting the result to Set<String>.
 */
package app.supply;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.inject.Supplier;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** A lazily built set collects its suppliers' values once and is read-only. */
public class LazyUnmodifiableSetTest {

    /**
     * The test passes only if the final add throws; every assert before it must hold first, or the
     * test fails with that AssertionError instead.
     */
    @Test(expected = UnsupportedOperationException.class)
    public void valuesAreCollectedOnceIntoAReadOnlySet() {
        AtomicInteger calls = new AtomicInteger();
        Supplier<String> a = () -> { calls.incrementAndGet(); return "a"; };
        // A second supplier of "a": three suppliers give two values, so the expected set {a, b}
        // checks that duplicates collapse.
        Supplier<String> alsoA = () -> "a";
        Supplier<String> b = () -> "b";
        LazyUnmodifiableSet<String> lazy = new LazyUnmodifiableSet<>(Arrays.asList(a, alsoA, b));

        @SuppressWarnings("unchecked") Set<String> first = (Set<String>) lazy.get();
        // This get must reuse the collected values: calls stays 1 below, where a second collection
        // would make it 2.
        lazy.get();
        assertEquals(Set.of("a", "b"), first);
        assertEquals(1, calls.get());
        first.add("c");
    }

    @Test
    public void aSecondCallerWaitsForTheSetToBeFilled() throws Exception {
        // started tells the test that the first thread is inside the slow supplier; release keeps
        // it there until the second thread has called get.
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        Supplier<String> slow = () -> {
            started.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return "slow";
        };
        Supplier<String> b = () -> "b";
        LazyUnmodifiableSet<String> lazy = new LazyUnmodifiableSet<>(Arrays.asList(slow, b));

        Thread first = new Thread(lazy::get);
        first.start();
        started.await();
        AtomicReference<Set<String>> seen = new AtomicReference<>();
        // The copy is taken inside the thread, right after its get returns, so the assertion reads
        // what that caller saw.
        @SuppressWarnings("unchecked") Thread second = new Thread(() -> seen.set(new HashSet<>((Set<String>) lazy.get())));
        second.start();
        // The pause lets the second thread reach get while the first is still blocked. If that get
        // returned before the filling ended, its copy could lack "slow".
        Thread.sleep(200);
        release.countDown();
        first.join();
        second.join();
        assertEquals(Set.of("slow", "b"), seen.get());
    }

    @Test
    public void aSupplierThatFailsLeavesTheSetToBeCollectedAgain() {
        AtomicInteger calls = new AtomicInteger();
        Supplier<String> flaky = () -> {
            // Only the first call throws: calls goes 1 then 2, so the retry gets "flaky".
            if (calls.incrementAndGet() == 1) {
                throw new IllegalStateException("not ready");
            }
            return "flaky";
        };
        Supplier<String> b = () -> "b";
        LazyUnmodifiableSet<String> lazy = new LazyUnmodifiableSet<>(Arrays.asList(flaky, b));

        // The first get's exception is expected and swallowed; what matters is the state it
        // leaves.
        try {
            lazy.get();
        } catch (IllegalStateException expected) {
        }
        assertEquals(Set.of("flaky", "b"), lazy.get());
    }
}
