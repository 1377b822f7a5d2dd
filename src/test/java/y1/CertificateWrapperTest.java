/*
 * Plain JUnit tests of the certificate wrappers, unwrapping i() through j2.b_2. cert(length, last)
 * builds bytes 0, 1, 2, ... with the last one replaced. Two 40-byte certificates made this way
 * differ only in byte 39, which lies past the 25-byte prefix, so they hash alike.
 */
package y1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CertificateWrapperTest {

    private static byte[] cert(int length, int last) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) bytes[i] = (byte) i;
        bytes[length - 1] = (byte) last;
        return bytes;
    }

    @Test
    public void wrappersAreEqualOnlyWithTheSameFullBytes() {
        byte[] bytes = cert(40, 1);
        FullCertificateWrapper wrapper = new FullCertificateWrapper(bytes);
        FullCertificateWrapper same = new FullCertificateWrapper(bytes.clone());
        FullCertificateWrapper otherTail = new FullCertificateWrapper(cert(40, 2));
        assertEquals(wrapper, same);
        assertEquals(wrapper.hashCode(), same.hashCode());
        assertEquals(wrapper.hashCode(), otherTail.hashCode());
        // Same prefix and so the same hash, yet not equal, because equals compares the full bytes.
        assertNotEquals(wrapper, otherTail);
        assertNotEquals(wrapper, "not a wrapper");
        // i() wraps exactly the bytes the wrapper was built with.
        assertArrayEquals(bytes, (byte[]) j2.b_2.M0(wrapper.i()));
    }

    @Test
    public void lazyWrapperMakesItsBytesOnce() {
        byte[] bytes = cert(25, 7);
        int[] made = {0};
        LazyCertificateWrapper lazy = new LazyCertificateWrapper(bytes) {
            @Override
            protected byte[] makeBytes() {
                made[0]++;
                return bytes;
            }
        };
        // Equal to a full wrapper of the same 25 bytes: both hash the same prefix and compare the
        // same full array.
        assertEquals(new FullCertificateWrapper(bytes), lazy);
        lazy.i();
        lazy.i();
        // The test holds bytes strongly, so the weak cache cannot be cleared; equals and both i()
        // calls reuse one makeBytes result.
        assertEquals(1, made[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void lazyWrapperRefusesAPrefixThatIsNot25Bytes() {
        // A 24-byte prefix fails the length check in the constructor, which makes o_2 throw
        // IllegalArgumentException.
        new LazyCertificateWrapper(new byte[24]) {
            @Override
            protected byte[] makeBytes() {
                return new byte[24];
            }
        };
    }
}
