/*
 * Wraps one H_2 value so the wrapper can be cloned, compared and hashed by that value alone.
 */
package com.bumptech.glide;

import P1.H_2;

public final class a_2 implements Cloneable {

    public H_2 a;

    @Override // java.lang.Object
    public final a_2 clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the same H_2 instance as the
            // original.
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean c(Object other) {
        if (other instanceof a_2) {
            a_2 otherOptions = (a_2) other;
            return c2.o.b(a, otherOptions.a);
        }
        return false;
    }

    public final int d() {
        H_2 value = this.a;
        // A null value hashes to 0.
        return value != null ? value.hashCode() : 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        return (other instanceof a_2) && c(other);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return d();
    }
}
