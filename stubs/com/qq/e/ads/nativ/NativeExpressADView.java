/*
 * Stand-in for the GDT ad SDK, which no registry here serves: it answers as an ad network would,
 * posted on the main thread, with plain solid-colour views for ads.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdAnswers;

public class NativeExpressADView extends View {
    private final NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.widthDp * density), (int) (size.heightDp * density)));
    }

    public void render() {
        AdAnswers.post(() -> listener.onRenderSuccess(this), 0);
    }
}
