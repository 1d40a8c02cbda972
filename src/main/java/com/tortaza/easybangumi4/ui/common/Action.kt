/*
 * Runs the action for its effect, drops its result, returns Unit.
 */
package com.tortaza.easybangumi4.ui.common

/** A click on an action. */
fun invokeAction(action: () -> Any?): Unit? {
    action()
    return Unit
}
