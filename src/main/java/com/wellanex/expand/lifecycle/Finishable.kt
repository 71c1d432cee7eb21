/*
 * Lets an object report whether it has finished; BasePresenter's isViewDead queries it.
 */
package com.wellanex.expand.lifecycle

interface Finishable {
    fun isFinished(): Boolean
}
