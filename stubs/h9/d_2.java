// Stand-in for kotlin.random.Random.Default under shrunk names (h9.d_2.a.d = nextInt(from, until)); passes to the real one.
package h9;

import kotlin.random.Random;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }

    /** A random int from {@code from} (inclusive) to {@code until} (exclusive). */
    public int d(int from, int until) {
        return Random.Default.nextInt(from, until);
    }
}
