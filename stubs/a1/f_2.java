// Stand-in for the Google Mobile Ads ad request and its builder (a_2); no ads are served.
package a1;

public final class f_2 {

    public static final class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
