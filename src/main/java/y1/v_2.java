package y1;

import java.lang.ref.WeakReference;

abstract class v_2 extends t_2 {
    // Empty cache for certificate bytes
    private static final WeakReference<byte[]> e = new WeakReference<>(null);

    // Cache for certificate bytes
    private WeakReference<byte[]> d = e;

    v_2(byte[] cert) {
        // Exactly 25 bytes are expected; they are hashed
        super(cert);
    }

    @Override
    final byte[] M0() {
        // The lock means one array is produced and cached across threads at a time.
        synchronized (this) {
            byte[] bytes = d.get();
            // The weak reference may be cleared whenever the garbage collector runs. A cleared
            // reference makes m3 run again.
            if (bytes == null) {
                bytes = m3();
                d = new WeakReference<>(bytes);
            }
            return bytes;
        }
    }

    // Produces the certificate bytes when the cache is empty
    protected abstract byte[] m3();
}
