/*
 * Lists five revision decision outcomes as plain constants with no fields.
 */
package io.github.tornerix.adaudio.probe.internal.rules;

/** Revision decision outcome. */
public enum RuleRevisionPolicy$Decision {
  ACCEPT_INITIAL,
  ACCEPT_UPGRADE,
  UNCHANGED,
  REJECT_DOWNGRADE,
  REVISION_CONFLICT
}
