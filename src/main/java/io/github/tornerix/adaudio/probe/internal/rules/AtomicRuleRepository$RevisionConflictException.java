/*
 * Package-private checked IOException subclass whose one constructor just passes the message to
 * IOException.
 */
package io.github.tornerix.adaudio.probe.internal.rules;

import java.io.IOException;

final class AtomicRuleRepository$RevisionConflictException extends IOException {
    public AtomicRuleRepository$RevisionConflictException(String message) {
        super(message);
    }
}
