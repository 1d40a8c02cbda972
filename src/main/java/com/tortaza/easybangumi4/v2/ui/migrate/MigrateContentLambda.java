/*
 * Two-argument callback that captures an index, three Function0 slots and a column count. On
 * invoke it forwards them, with the Composer and the unboxed change flags, to a recomposeContent
 * function: kind 0 calls the MigrateV2Kt version and every other kind calls the StarV2Kt version.
 */
package com.tortaza.easybangumi4.v2.ui.migrate;

import androidx.compose.runtime.Composer;

import com.tortaza.easybangumi4.v2.ui.star.StarV2Kt;

import kotlin.jvm.functions.Function2;

/**
 * Receives a Composer and a boxed int, then hands them, with the captured slots, to one of two
 * recomposeContent bodies.
 */
public final class MigrateContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final int index;
    public final kotlin.jvm.functions.Function0 header;
    public final kotlin.jvm.functions.Function0 footer;
    public final kotlin.jvm.functions.Function0 content;
    public final int columns;

    /**
     * The parameter order differs from the field order: kind comes last here, so callers pass
     * index first and kind sixth.
     */
    public MigrateContentLambda(int index, kotlin.jvm.functions.Function0 header, kotlin.jvm.functions.Function0 footer, kotlin.jvm.functions.Function0 content, int columns, int kind) {
        this.kind = kind;
        this.index = index;
        this.header = header;
        this.footer = footer;
        this.content = content;
        this.columns = columns;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind picks the lambda body this instance stands for
        switch (kind) {
            case 0:
                {
                    Composer it = (Composer) obj;
                    // obj2 must be a non-null Integer, because unboxing null throws
                    // NullPointerException.
                    int $changed = ((Integer) obj2).intValue();
                    return MigrateV2Kt.recomposeContent(index, header, footer, content, columns, it, $changed);
                }
            // Any kind other than 0 reaches the StarV2Kt body, even though this class sits in the
            // migrate package, and it passes the same arguments in the same order.
            default:
                {
                    Composer it = (Composer) obj;
                    int $changed = ((Integer) obj2).intValue();
                    return StarV2Kt.recomposeContent(index, header, footer, content, columns, it, $changed);
                }
        }
    }
}
