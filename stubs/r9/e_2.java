// Stands in for the Mobile Buy SDK's GraphError: why a call failed (network, HTTP status or unreadable answer).
package r9;

public class e_2 extends RuntimeException {
    public e_2(String message, Throwable cause) {
        super(message, cause);
    }
}
