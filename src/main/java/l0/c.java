/*
 * Built-in converter factory. A request body type whose f0_2.f form is g0_2 or a subtype passes
 * through unchanged. For responses, j0_2 is returned as is when annotated with l0.i0.w, and
 * otherwise passed through f0_2.a and closed. Void and Unit only close the body. Any other type is
 * declined by returning null.
 */
package l0;

import h0.g0_2;
import h0.j0_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import kotlin.Unit;

public final class c extends h.a {
    public static final class a implements h<j0_2, Object> {
        /**
         * The finally block closes the body even when f0_2.a throws.
         */
        public static final c.a a = new c.a();

        @Override
        public Object convert(j0_2 body) throws IOException {
            try {
                return f0_2.a(body);
            } finally {
                body.close();
            }
        }
    }

    public static final class b implements h<g0_2, g0_2> {
        public static final c.b a = new c.b();

        @Override
        public g0_2 convert(g0_2 body) {
            return body;
        }
    }

    public static final class c_2 implements h<j0_2, j0_2> {
        public static final c_2 a = new c_2();

        @Override
        public j0_2 convert(j0_2 body) {
            return body;
        }
    }

    public static final class d implements h<Object, String> {
        public static final c.d a = new c.d();

        @Override
        public String convert(Object obj) {
            // A null value throws NullPointerException here.
            return obj.toString();
        }
    }

    /**
     * Discards the body: it is closed and Unit.INSTANCE is returned.
     */
    public static final class e implements h<j0_2, Unit> {
        public static final c.e a = new c.e();

        @Override
        public Unit convert(j0_2 body) {
            body.close();
            return Unit.INSTANCE;
        }
    }

    /**
     * Like e but for Void, so the result is null.
     */
    public static final class f_2 implements h<j0_2, Void> {
        public static final c.f_2 a = new c.f_2();

        @Override
        public Void convert(j0_2 body) {
            body.close();
            return null;
        }
    }

    /**
     * Cleared the first time touching Unit.class throws NoClassDefFoundError, so the Unit check is
     * never tried again.
     */
    public boolean a_4 = true;

    @Override
    @Nullable
    public h<?, g0_2> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, b0_2 owner) {
        if (g0_2.class.isAssignableFrom(f0_2.f(type))) {
            return c.b.a;
        }
        return null;
    }

    @Override
    @Nullable
    public h<j0_2, ?> responseBodyConverter(Type type, Annotation[] annotations, b0_2 owner) {
        if (type == j0_2.class) {
            // Exact-type match, so subtypes of j0_2 fall through to the later checks.
            return f0_2.i(annotations, l0.i0.w.class) ? c.c_2.a : c.a.a;
        }
        if (type == Void.class) {
            return c.f_2.a;
        }
        // Stop checking once the Unit class turns out to be unavailable
        if (this.a_4) {
            try {
                if (type == Unit.class) {
                    return c.e.a;
                }
            } catch (NoClassDefFoundError error) {
                this.a_4 = false;
            }
        }
        return null;
    }
}
