/*
 * Runtime instance of the memberless d0_2 annotation, shared through a_4.
 */
package l0;

import common.helper.DrawHelper;

import java.lang.annotation.Annotation;

public final class e0_2 implements d0_2 {
    public static final d0_2 a_4 = new e0_2();

    @Override
    public Class<? extends Annotation> annotationType() {
        return d0_2.class;
    }

    @Override
    public boolean equals(Object object) {
        // Every d0_2 is equal because it has no members. The hash code 0 agrees, being the sum
        // over zero members.
        return object instanceof d0_2;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // Produces "@l0.d0_2()".
        StringBuilder builder = DrawHelper.builderOf("@");
        builder.append(d0_2.class.getName());
        builder.append("()");
        return builder.toString();
    }
}
