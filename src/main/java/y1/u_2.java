package y1;

import java.util.Arrays;

final class u_2 extends t_2 {
    // Actual certificate bytes
    private final byte[] d;

    u_2(byte[] cert) {
        // Only first 25 bytes are passed for hashing
        super(Arrays.copyOfRange(cert, 0, 25));
        // For certs shorter than 25 bytes, copyOfRange pads the prefix with zeros.
        this.d = cert;
    }

    @Override
    final byte[] M0() {
        return d;
    }
}
