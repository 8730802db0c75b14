// Stands in for graphql-support's Query: the base of the query builders, which all write into one shared
// StringBuilder (a = the query text, b = start a field, c = start an inline fragment, a(sb, s) = quoted string).
package u9;

public abstract class g_2<T extends g_2<T>> {
    public final StringBuilder a;
    private boolean firstSelection = true;

    protected g_2(StringBuilder a) {
        this.a = a;
    }

    @SuppressWarnings("unchecked")
    public T b(String fieldName) {
        if (firstSelection) firstSelection = false; else a.append(',');
        a.append(fieldName);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T c(String typeName) {
        if (firstSelection) firstSelection = false; else a.append(',');
        a.append("...on ").append(typeName).append('{');
        return (T) this;
    }

    public static void a(StringBuilder sb, String value) {
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': case '\\': sb.append('\\').append(c); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c)); else sb.append(c);
            }
        }
        sb.append('"');
    }
}
