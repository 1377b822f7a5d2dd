// Stand-in for the Google Play services argument checks.
package b2;

public final class o_2 {
    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
