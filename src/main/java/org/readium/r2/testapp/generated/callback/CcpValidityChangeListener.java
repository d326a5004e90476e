/*
 * Relays each boolean callback to a shared Listener, together with the integer source id fixed at
 * construction.
 */
package org.readium.r2.testapp.generated.callback;

public final class CcpValidityChangeListener implements org.readium.r2.testapp.utils.CcpValidityChangeListener{
    final Listener mListener;
    final int mSourceId;
    public CcpValidityChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void invoke(boolean callbackArg_0) {
        // The source id lets one Listener tell apart callbacks from several wrappers.
        mListener._internalCallbackInvoke(mSourceId, callbackArg_0);
    }

    public interface Listener {
        public  void _internalCallbackInvoke(int sourceId, boolean callbackArg_0);
    }
}
