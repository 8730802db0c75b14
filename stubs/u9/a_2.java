// Stands in for graphql-support's AbstractResponse: the parsed fields of one response object, by response key.
package u9;

import java.util.HashMap;

public abstract class a_2 implements java.io.Serializable {
    public final HashMap<String, Object> a = new HashMap<>();

    public Object c(String key) {
        return a.get(key);
    }

    /** The response key a field's value is kept under. */
    public String b(String field) {
        return field;
    }
}
