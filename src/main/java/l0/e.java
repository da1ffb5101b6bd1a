/*
 * Adapts a d<R> call into a T; the nested factory a returns an adapter for a type, or null to
 * decline.
 */
package l0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface e<R, T> {

    public static abstract class a {
        @Nullable
        public abstract e
                <?, ?> get(Type type, Annotation[] annotations, b0_2 owner);
    }

    T adapt(d<R> call);

    Type responseType();
}
