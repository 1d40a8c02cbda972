package com.tortaza.easybangumi4.sourcelab;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

// Click listener for the verification session views; kind selects the handler.
public final class SourceLabClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    /**
     * Constructor order is owner, kind, extra; the expected types of owner and extra depend on
     * kind.
     */
    public SourceLabClickListener(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs a ScrollView owner and a TextView extra. Any other kind needs a Session
        // owner and a kotlin.jvm.functions.Function0 extra.
        switch (kind) {
            case 0 -> SourceLabVerificationHost.Session.onScrollTextClick((ScrollView) owner, (TextView) extra, view);
            default -> SourceLabVerificationHost.Session.onActionClick(
                    (SourceLabVerificationHost.Session) owner,
                    (kotlin.jvm.functions.Function0) extra,
                    view
            );
        }
    }
}
