// Stand-in for TypeBuilder (ikidou:TypeBuilder), a small stand-in written from the app's calls:
// builds parameterized types through Gson's TypeToken.getParameterized.
package ikidou.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeBuilder {
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw) {
        this.raw = raw;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw);
    }

    public TypeBuilder addTypeParam(Type type) {
        if (type == null) {
            throw new NullPointerException("addTypeParam expect not null Type");
        }
        args.add(type);
        return this;
    }

    /**
     * The raw class itself when no parameter was added, else raw&lt;params...&gt;.
     */
    public Type build() {
        if (args.isEmpty()) {
            return raw;
        }
        return TypeToken.getParameterized(raw, args.toArray(new Type[0])).getType();
    }
}
