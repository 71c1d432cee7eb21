/*
 * Lets an object report whether it has finished; BasePresenter's isViewAlive queries it.
 */
package com.wellanex.expand.lifecycle

interface Finishable {
    fun isFinished(): Boolean
}
