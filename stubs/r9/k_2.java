// Stands in for the Mobile Buy SDK's QueryGraphCall (a call for a query root); s9.f_2 is the one kind there is.
package r9;

public interface k_2 {
}
