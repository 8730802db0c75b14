package app.belrito.task;

/**
 * The pending result a supplier is guarded by until the real supplier is provided. EMPTY stands for
 * a result nobody listens to.
 */
public interface ListenableResult<T> {
    ListenableResult<Object> EMPTY = new ListenableResult<Object>() {
    };
}
