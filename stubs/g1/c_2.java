// Stand-in for the Google Mobile Ads listener that is told when initialization is done.
package g1;

public interface c_2 {
    void a(b_2 status);
}
