// Stand-in for the Google Mobile Ads banner: a plain view that keeps the ad request it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import a1.f_2;

public class AdView extends View {
    private f_2 request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No ad is ever drawn; the real banner loads and shows one.
        setBackgroundColor(Color.LTGRAY);
    }

    // Loads an ad: here the request is only kept.
    public void b(f_2 request) {
        this.request = request;
    }

    public f_2 getRequest() {
        return request;
    }
}
