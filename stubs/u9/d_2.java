// Stands in for graphql-support's Error: one entry of a GraphQL response's "errors" list.
package u9;

public class d_2 {
    public final String a;

    public d_2(String a) {
        this.a = a;
    }
}
