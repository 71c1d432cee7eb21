/*
 * Concrete RequestTask with no additions, created by TaskObserver for each subscription.
 */
package com.wellanex.mvpuse.task.rx

import com.wellanex.mvpuse.task.RequestTask

class RxRequestTask : RequestTask()
