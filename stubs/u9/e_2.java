// Stands in for graphql-support's ID: an opaque GraphQL id string.
package u9;

public class e_2 implements java.io.Serializable {
    public final String a;

    public e_2(String a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && a.equals(((e_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
