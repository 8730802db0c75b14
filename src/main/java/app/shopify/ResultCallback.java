package app.shopify;

import androidx.annotation.Nullable;

/**
 * Reports whether an operation succeeded, plus optional extra values (zero, one or more).
 * Implementers write onResult; callers may also report through onComplete, dispatch or
 * notifyResult, which are the same report.
 */
public interface ResultCallback extends ResultCallback2 {

    default void onComplete(boolean success, @Nullable Object... args) {
        onResult(success, args);
    }

    default void dispatch(boolean success, @Nullable Object... args) {
        onResult(success, args);
    }

    default void notifyResult(boolean success, @Nullable Object... args) {
        onResult(success, args);
    }

    default void deliver(boolean success) {
        onResult(success);
    }
}
