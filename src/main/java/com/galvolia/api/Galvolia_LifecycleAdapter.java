/*
 * Dispatches lifecycle events to a Galvolia object. ON_START calls onMoveToForeground and ON_STOP
 * calls onMoveToBackground. Calls with onAny set are ignored, and when a MethodCallsLogger is
 * supplied, approveCall decides whether each method runs for that dispatch.
 */
package com.galvolia.api;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter forwarding start/stop events to Galvolia
 */
public class Galvolia_LifecycleAdapter implements GeneratedAdapter {
    final Galvolia receiver;

    Galvolia_LifecycleAdapter(Galvolia receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        boolean hasLogger = (logger != null);
        // There are no ON_ANY handlers, so the any-event pass has nothing to call.
        if (onAny) {
            return;
        }

        if(event == Lifecycle.Event.ON_START) {
            if(!hasLogger || logger.approveCall("onMoveToForeground", 1))
                receiver.onMoveToForeground();
        } else if (event == Lifecycle.Event.ON_STOP) {
            if(!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                receiver.onMoveToBackground();
            }
        }


    }
}
