package app.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the type argument a direct subclass gives, for Gson: a subclass of
 * TypeHolder<ArrayList<Page>> holds ArrayList<Page> in b.
 */
public class TypeHolder<T> {
    public final Type b;

    protected TypeHolder() {
        ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
        this.b = superclass.getActualTypeArguments()[0];
    }
}
