// Stand-in for the Google Play services annotation that marks a class as hidden from its API.
package com.google.android.gms.common.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Hide {
}
