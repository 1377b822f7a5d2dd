// Stand-in for the Google Play services object wrapper interface.
package j2;

public interface a_2 {
}
