// Stands in for the Mobile Buy SDK's MutationGraphCall (a call for a mutation); s9.e_2 is the one kind there is.
package r9;

public interface j_2 {
}
