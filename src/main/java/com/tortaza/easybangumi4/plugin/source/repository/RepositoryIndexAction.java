/*
 * Holds one of two unrelated callbacks in a single Function2, and the constructor used fixes kind.
 * Kind 0 sends the captured function, plugin set and repository URL, together with the call's
 * Integer and String arguments, to handleIndexedEntry and returns its result. Kind 1 passes the
 * captured element, both content values and the Composer to z_2.b and returns Unit.
 */
package com.tortaza.easybangumi4.plugin.source.repository;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.q_2;

import java.util.HashSet;

import loli.ball.easyplayer2.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Two-argument lambda: kind 0 handles an indexed index entry, kind 1 renders composable content.
public final class RepositoryIndexAction implements Function2<Object, Object, Object> {
    /**
     * Set only by the constructors, 0 for the index-entry form and 1 for the composable form;
     * invoke treats any value but 0 as the composable form.
     */
    public final int kind;
    /**
     * The slots are untyped so both forms fit; each cast in invoke must match what that kind's
     * constructor stored, or it throws ClassCastException.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    public RepositoryIndexAction(Function1 indexedItem, HashSet plugins, String repositoryUrl) {
        kind = 0;
        target = indexedItem;
        first = plugins;
        second = repositoryUrl;
    }

    public RepositoryIndexAction(q_2 element, androidx.compose.runtime.internal.a_2 firstContent, androidx.compose.runtime.internal.a_2 secondContent, int flags) {
        kind = 1;
        target = element;
        first = firstContent;
        second = secondContent;
    }

    /**
     * The parameter names do not fit kind 0, where the first argument is cast to Integer and the
     * second to String.
     */
    @Override
    public final Object invoke(Object slotTable, Object invalid) {
        return switch (kind) {
            case 0 -> RepositoryIndexParserKt.handleIndexedEntry(
                    (Function1) target,
                    (HashSet) first,
                    (String) second,
                    (Integer) slotTable,
                    (String) invalid
            );
            default -> {
                z_2.b(
                        (q_2) target,
                        (androidx.compose.runtime.internal.a_2) first,
                        (androidx.compose.runtime.internal.a_2) second,
                        (Composer) slotTable,
                        c_2.c0(433)
                );
                yield Unit.INSTANCE;
            }
        };
    }
}
