// Stand-in for the Google Play services certificate-data interface: a hash and the wrapped bytes.
package b2;

import j2.a_2;

public interface n1_2 {
    int d();

    a_2 i();
}
