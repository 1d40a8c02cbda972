/*
 * The three outcomes a rule replacement can end in.
 */
package io.github.tornerix.adaudio.probe;

public enum RuleReplacementState {
    APPLIED,
    REJECTED,
    SUPERSEDED
}
