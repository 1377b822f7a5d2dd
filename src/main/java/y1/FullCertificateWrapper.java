/*
 * Wraps a certificate already held in memory: it hashes the first 25 bytes and hands back the same
 * array, uncopied, for comparison.
 */
package y1;

import java.util.Arrays;

final class FullCertificateWrapper extends CertificateWrapper {
    // Actual certificate bytes
    private final byte[] bytes;

    FullCertificateWrapper(byte[] cert) {
        // Only first 25 bytes are passed for hashing
        super(Arrays.copyOfRange(cert, 0, 25));
        // For certs shorter than 25 bytes, copyOfRange pads the prefix with zeros.
        this.bytes = cert;
    }

    @Override
    final byte[] getBytes() {
        return bytes;
    }
}
