/*
 * Wraps a certificate whose bytes are produced on demand. The caller passes only the 25-byte
 * prefix for the hash, and getBytes calls makeBytes whenever the weakly held cache is empty.
 */
package y1;

import java.lang.ref.WeakReference;

abstract class LazyCertificateWrapper extends CertificateWrapper {
    // Empty cache for certificate bytes
    private static final WeakReference<byte[]> EMPTY = new WeakReference<>(null);

    // Cache for certificate bytes
    private WeakReference<byte[]> cache = EMPTY;

    LazyCertificateWrapper(byte[] cert) {
        // Exactly 25 bytes are expected; they are hashed
        super(cert);
    }

    @Override
    final byte[] getBytes() {
        // The lock means one array is produced and cached across threads at a time.
        synchronized (this) {
            byte[] bytes = cache.get();
            // The weak reference may be cleared whenever the garbage collector runs. A cleared
            // reference makes makeBytes run again.
            if (bytes == null) {
                bytes = makeBytes();
                cache = new WeakReference<>(bytes);
            }
            return bytes;
        }
    }

    // Produces the certificate bytes when the cache is empty
    protected abstract byte[] makeBytes();
}
