/*
 * Gives certificate byte arrays an identity that other n1_2 objects can compare against.
 * Subclasses supply the full bytes through getBytes, and the constructor fixes one hash from a
 * 25-byte prefix, which both d and hashCode return. equals first compares that hash with the other
 * object's d(). It then unwraps the other's i() into a byte array and compares it with getBytes.
 * i() wraps getBytes in the same j2 form, so any two wrappers can compare each other. A
 * RemoteException from the other side counts as not equal.
 */
package y1;

import android.os.RemoteException;
import android.util.Log;

import b2.m1_2;
import b2.n1_2;
import b2.o_2;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Base for certificate wrappers. Equality and the hash use only a 25-byte prefix. equals then
 * compares the full bytes from getBytes.
 */
abstract class CertificateWrapper extends m1_2 {
    /**
     * Fixed once and never recomputed from getBytes. A subclass must pass the prefix its bytes
     * really start with; otherwise two wrappers with equal bytes could hash differently and equals
     * would stop at the hash check.
     */
    private final int prefixHash;

    protected CertificateWrapper(byte[] prefix) {
        // Exactly 25 bytes are required. Equal hashes therefore say nothing about the bytes after
        // the prefix.
        o_2.a(prefix.length == 25);
        this.prefixHash = Arrays.hashCode(prefix);
    }

    protected static byte[] toLatin1Bytes(String string) {
        try {
            // Every char below 256 maps to one byte. Every Java platform must support this
            // charset, so the catch is not expected to run.
            return string.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Must return the complete certificate. equals and i() call it on every use.
     */
    abstract byte[] getBytes();

    @Override
    public final int d() {
        return this.prefixHash;
    }

    @Override
    public final boolean equals(Object object) {
        // Accepts any n1_2, not only this class, so foreign implementations are compared through
        // their d() and i().
        if (object == null || !(object instanceof n1_2)) {
            return false;
        }
        try {
            n1_2 anotherWrapper = (n1_2) object;
            // The cheap hash check runs first, so the full byte fetch runs only on a match.
            if (anotherWrapper.d() != this.prefixHash) {
                return false;
            }
            j2.a_2 anotherCertificate = anotherWrapper.i();
            if (anotherCertificate == null) {
                return false;
            }
            // Assumes the other side wraps a byte array, as i() here does with getBytes; any other
            // wrapped type would fail the cast.
            byte[] anotherCertBytes = (byte[]) j2.b_2.M0(anotherCertificate);
            // True only when the complete byte arrays match, not just the prefix.
            return Arrays.equals(getBytes(), anotherCertBytes);
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.prefixHash;
    }

    @Override
    public final j2.a_2 i() {
        return j2.b_2.m3(getBytes());
    }
}
