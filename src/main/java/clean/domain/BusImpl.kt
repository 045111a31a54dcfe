/*
 * Queues each posted event onto the main looper, where EventBus then delivers it to subscribers.
 */
package clean.domain

import android.os.Handler
import android.os.Looper

import clean.domain.interactor.base.Bus

import de.greenrobot.event.EventBus

class BusImpl : Bus, EventBus() {


    val mainThread = Handler(Looper.getMainLooper())

    override fun post(event: Any) {
        mainThread.post { super<EventBus>.post(event) }
    }
}
