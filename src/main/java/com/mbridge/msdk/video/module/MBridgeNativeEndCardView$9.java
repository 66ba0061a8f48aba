/*
 * Callback that takes the outcome of building a dynamic end-card view and applies it to the end
 * card it holds. On success it attaches the built view and passes result.c() to that end card. It
 * then either wires the CTA view it finds or clears two flags before a fallback call. On failure
 * it only logs the error message.
 */
package com.mbridge.msdk.video.module;

import com.mbridge.msdk.foundation.tools.ae;
import com.mbridge.msdk.video.dynview.a_2;
import com.mbridge.msdk.video.dynview.c.a;
import com.mbridge.msdk.video.dynview.e.g_2;

final class MBridgeNativeEndCardView$9 implements g_2 {
    final MBridgeNativeEndCardView endCardView;

    public MBridgeNativeEndCardView$9(MBridgeNativeEndCardView mBridgeNativeEndCardView) {
        this.endCardView = mBridgeNativeEndCardView;
    }

    // Adds the built dynamic view and binds the CTA view if it can be found.
    @Override
    public final void a(a_2 result) {
        // A null result is ignored without logging, so the end card is left unchanged.
        if (result != null) {
            this.endCardView.addView(result.a());
            MBridgeNativeEndCardView.b(this.endCardView, result.c());
            // This check runs after result.c() has been passed to b, so its second argument may
            // depend on that step.
            if (this.endCardView.ctaViewCanGet(result.a(), MBridgeNativeEndCardView.b(this.endCardView))) {
                MBridgeNativeEndCardView mBridgeNativeEndCardView = this.endCardView;
                mBridgeNativeEndCardView.f = MBridgeNativeEndCardView.a(mBridgeNativeEndCardView, result.a());
                MBridgeNativeEndCardView.c(this.endCardView);
                return;
            }
            // No CTA view was found, so both flags are cleared before d runs.
            MBridgeNativeEndCardView.b(this.endCardView, false);
            this.endCardView.i = false;
            MBridgeNativeEndCardView.d(this.endCardView);
        }
    }

    @Override
    public final void a(a error) {
        // Failure is only logged under this tag.
        ae.b("MBridgeBaseView", "errorMsg:" + error.b());
    }
}
