/*
 * Routes two-argument calls to one of several helpers chosen by kind, with target acting as a
 * bound extra input. Most cases only cast and forward, but case 5 computes a result in place:
 * given a running count and one element, it returns an updated count, checking the element against
 * the context captured by a SafeCollector. The constructor taking the target first accepts any
 * kind, while the other always yields the default branch.
 */
package com.tortaza.easybangumi4.cartoon.repository;

import android.net.Uri;

import androidx.compose.runtime.i_2;

import com.tortaza.easybangumi4.cartoon.entity.CartoonInfo;
import com.tortaza.easybangumi4.cartoon.entity.PlayLineWrapper;
import com.tortaza.easybangumi4.plugin.api.entity.Episode;
import com.tortaza.easybangumi4.plugin.source.js.component.JSPageComponent;
import com.tortaza.easybangumi4.plugin.source.js.component.JSPreferenceComponent;
import com.microsoft.identity.common.internal.providers.oauth2.WebViewAuthorizationFragment;

import java.util.HashMap;

import jc.n_2;

import kotlin.coroutines.g_2;
import kotlin.coroutines.h;

import kotlinx.coroutines.c1_2;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.i1_2;
import kotlinx.coroutines.o_2;
import kotlinx.coroutines.y_2;

import kotlin.Unit;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import app.support.ComposeUtilsKt2;

import kotlin.jvm.functions.Function2;

public final class CartoonRepositoryDispatcher implements Function2<Object, Object, Object> {
    /**
     * Read only in invoke; every value outside 0 to 5 reaches the OnLifecycleEvent branch.
     */
    public final int kind;
    public final Object target;

    // Always selects the composable restart case.
    public CartoonRepositoryDispatcher(int i, Function2 content) {
        this.kind = 6;
        this.target = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return CartoonRepository.applyMutation((String) this.target, (CartoonRepository.MutationTarget) first, (CartoonInfo) second);
            case 1:
                return JSPageComponent.withScope((JSPageComponent) this.target, (Context) first, (Scriptable) second);
            case 2:
                return JSPreferenceComponent.withScope((JSPreferenceComponent) this.target, (Context) first, (Scriptable) second);
            case 3:
                return WebViewAuthorizationFragment.i((WebViewAuthorizationFragment) this.target, (Uri) first, (HashMap) second);
            case 4:
                return PlayLineWrapper.compareEpisodes((PlayLineWrapper) this.target, (Episode) first, (Episode) second);
            case 5:
                // Counts context elements shared with the collector; emissions from another coroutine are rejected.
                SafeCollector safeCollector = (SafeCollector) this.target;
                int intValue = ((Integer) first).intValue();
                g_2 element = (g_2) second;
                h key = element.getKey();
                // Looks up what the collector's own context holds under the same key; the result
                // is null when the collector has no such element.
                g_2 collectElement = safeCollector.collectContext.get(key);
                // The y_2.b key gets a parent-chain check instead of the identity comparison used
                // for every other key.
                if (key == y_2.b) {
                    c1_2 collectParent = (c1_2) collectElement;
                    c1_2 current = (c1_2) element;
                    // Climbs from the emitting element through the getParent of each handle found
                    // in i1_2.b, stopping at collectParent, at the first value that is not an n_2,
                    // or at null.
                    while (true) {
                        c1_2 parent = null;
                        if (current == null) {
                            current = null;
                            break;
                        }
                        if (current == collectParent || !(current instanceof n_2)) {
                            break;
                        }
                        n_2 scope = (n_2) current;
                        o_2 handle = (o_2) i1_2.b.get(scope);
                        if (handle != null) {
                            parent = handle.getParent();
                        }
                        current = parent;
                    }
                    // Stopping anywhere but collectParent throws, and that includes ending at null
                    // while collectParent is set; if both are null, the check passes.
                    if (current != collectParent) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + current + ", expected child of " + collectParent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A matching element adds to the count only when the collector has one, so
                    // with both sides null the count stays as it was.
                    if (collectParent != null) {
                        intValue++;
                    }
                } else if (element != collectElement) {
                    // A mismatch resets the count to Integer.MIN_VALUE: with three elements where
                    // only the first mismatches and the other two match, the result is MIN_VALUE +
                    // 2, far below any non-negative count.
                    intValue = Integer.MIN_VALUE;
                } else {
                    intValue++;
                }
                return Integer.valueOf(intValue);
            default:
                // This branch runs OnLifecycleEvent only for its effect, then returns Unit; first
                // must be an i_2.
                ComposeUtilsKt2.OnLifecycleEvent((Function2) this.target, (i_2) first, androidx.compose.runtime.c_2.c0(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor: kind must match the target type that its case in invoke casts to.
     */
    public CartoonRepositoryDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }
}
