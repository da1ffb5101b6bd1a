/*
 * Pairs a raw response a with a converted body b; isSuccessful and toString both delegate to the
 * raw response.
 */
package l0;

import h0.h0_2;
import h0.j0_2;

import javax.annotation.Nullable;

public final class a0<T> {
    public final h0_2 a;
    @Nullable
    public final T b;

    public a0(h0_2 response, @Nullable T body, @Nullable j0_2 responseBody) {
        this.a = response;
        this.b = body;
    }

    public boolean isSuccessful() {
        return this.a.isSuccessful();
    }

    @Override
    public String toString() {
        return this.a.toString();
    }

    /**
     * Factory for the success case. It rejects a raw response whose isSuccessful is false with
     * IllegalArgumentException.
     */
    public static <T> a0<T> success(@Nullable T body, h0_2 response) {
        if (response.isSuccessful()) {
            return new a0<>(response, body, null);
        }
        throw new IllegalArgumentException("rawResponse must be successful response");
    }
}
