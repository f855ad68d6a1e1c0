/*
 * Final, serializable two-value holder with value-based equality. equals compares both components
 * with null-tolerant equality, and hashCode combines them as 31 times the first hash plus the
 * second, counting null as 0. getLeft and getRight return the same fields as getFirst and
 * getSecond.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A getLeft() {
        return this.first;
    }

    public final B getRight() {
        return this.second;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Pair)) {
            return false;
        } else {
            Pair otherPair = (Pair)other;
            if (!Intrinsics.areEqual(this.first, otherPair.first)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.second, otherPair.second);
            }
        }
    }

    public int hashCode() {
        Object value = this.first;
        // For example, hashes 2 and 5 give 2*31+5 = 67; a very large product simply wraps as int
        // overflow.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.second;
        return result + (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        // Renders as (first, second); for example a pair of 1 and null prints as (1, null).
        return "(" + this.first + ", " + this.second + ')';
    }
}
