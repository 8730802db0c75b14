// Stands in for graphql-support's Directive (a query directive); the code only names the type.
package u9;

public abstract class c_2 {
}
