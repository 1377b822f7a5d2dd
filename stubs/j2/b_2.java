// Stand-in for the Google Play services object wrapper: m3 wraps an object, M0 gives it back.
package j2;

public final class b_2 implements a_2 {
    private final Object wrapped;

    private b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static a_2 m3(Object object) {
        return new b_2(object);
    }

    public static Object M0(a_2 wrapper) {
        return ((b_2) wrapper).wrapped;
    }
}
