// Stand-in for the Google Play services base of certificate data (there a binder stub).
package b2;

public abstract class m1_2 implements n1_2 {
}
