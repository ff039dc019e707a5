/*
 * Stand-in for the TT (ByteDance) ad SDK, which no registry here serves: it answers as an ad
 * network would, posted on the main thread, with plain solid-colour views for ads.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
