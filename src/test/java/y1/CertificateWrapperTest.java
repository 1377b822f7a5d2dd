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
        u_2 wrapper = new u_2(bytes);
        u_2 same = new u_2(bytes.clone());
        u_2 otherTail = new u_2(cert(40, 2));
        assertEquals(wrapper, same);
        assertEquals(wrapper.hashCode(), same.hashCode());
        assertEquals(wrapper.hashCode(), otherTail.hashCode());
        assertNotEquals(wrapper, otherTail);
        assertNotEquals(wrapper, "not a wrapper");
        assertArrayEquals(bytes, (byte[]) j2.b_2.M0(wrapper.i()));
    }

    @Test
    public void lazyWrapperMakesItsBytesOnce() {
        byte[] bytes = cert(25, 7);
        int[] made = {0};
        v_2 lazy = new v_2(bytes) {
            @Override
            protected byte[] m3() {
                made[0]++;
                return bytes;
            }
        };
        assertEquals(new u_2(bytes), lazy);
        lazy.i();
        lazy.i();
        assertEquals(1, made[0]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void lazyWrapperRefusesAPrefixThatIsNot25Bytes() {
        new v_2(new byte[24]) {
            @Override
            protected byte[] m3() {
                return new byte[24];
            }
        };
    }
}
