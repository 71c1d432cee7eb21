/*
 * Estimates network quality on two background schedules and reports a level from 1 to 5 on the
 * main thread. One single-thread executor runs the system ping every three seconds and stores the
 * average round-trip time in pingLatency. The other samples received bytes over the same interval
 * to get a download rate. Only the speed task triggers a report, and it reads whatever latency the
 * ping thread last wrote. stopMonitoring clears both executors and the byte baseline, so a later
 * start begins afresh.
 */
package com.talromex.util

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import com.talromex.global.Global
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
object NetworkQualityMonitor {
    private var pingExecutor: ScheduledExecutorService? = null
    private var speedExecutor: ScheduledExecutorService? = null

    private var pingLatency = 0
    private var lastRxBytes: Long = 0
    var speedLevelListener: SpeedLevelListener? = null

    private fun ping(address: String, timeout: Int) {
        var process: Process? = null
        var bufferedReader: BufferedReader? = null
        try {
            // Sends four echo requests with a deadline of timeout seconds; waitFor blocks this
            // executor thread until ping exits.
            process = Runtime.getRuntime().exec("ping -c 4 -w $timeout $address")
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            val status = (process?.waitFor() ?: -999) //status == 0到服务器能够ping通，否则ping不通
            var temp: String? = ""
            if (status == 0 || status == 1) {
                // Preset to Int.MAX_VALUE, which matches no latency band, so output without an avg
                // line leaves the link counted as unreachable.
                pingLatency = Int.MAX_VALUE
                while (bufferedReader.readLine().also { line = it } != null) {
                    if (line!!.contains("packet loss")) {
                        //丢包率
                        val beginIndex = line!!.indexOf("received") + 10
                        val endIndex = line!!.indexOf("%") + 1
                        temp = line!!.substring(beginIndex, endIndex)
                    }
                    if (line!!.contains("avg")) {
                        // For a summary such as rtt min/avg/max/mdev = 10.5/20.3/30.1/2.0 ms,
                        // searching from index 20 finds the slash at 27 after the min value. The
                        // next dot is at 30, and substring(28, 30) yields an avg of 20 ms, with
                        // the fraction dropped.
                        val i = line!!.indexOf("/", 20)
                        val j = line!!.indexOf(".", i)
                        temp = line!!.substring(i + 1, j)
                        pingLatency = temp.toInt()
                        if (pingLatency < 0) {
                            break
                        }
                    }
                }
            } else {
                pingLatency = Int.MAX_VALUE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bufferedReader?.close()
            process?.destroy()
        }
    }

    private fun calculateRxSpeed(): Float {
        var receiverBytes =
            if (TrafficStats.getUidRxBytes(appUid) == TrafficStats.UNSUPPORTED.toLong()) TrafficStats.getTotalRxBytes() else TrafficStats.getUidRxBytes(
                appUid
            )
        // Zero marks that no baseline exists yet: the first sample only records the counter and
        // reports 0.
        if (lastRxBytes == 0L) {
            lastRxBytes = receiverBytes
            return 0f
        }
        // Divides the byte delta by the 3-second interval, so 30000 new bytes give 10000 bytes per
        // second.
        val speed = ((receiverBytes - lastRxBytes) * 1000.0f / (PING_INTERVAL * 1000)
                ).toFloat()
        lastRxBytes = receiverBytes
        return speed
    }

    @get:SuppressLint("WrongConstant")
    private val appUid: Int
        get() {
            val application = Global.getGlobal().application
            return application.packageManager.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            ).uid
        }

    private fun postSpeed(speed: Float) {
        Handler(Looper.getMainLooper())
            .post { notifySpeedLevel(speed) }
    }

    private fun notifySpeedLevel(speed: Float) {
        // Converts bytes per second to kilobits per second, so 12800 B/s gives 100. A band is
        // chosen when either the rate or the latency meets it, checked from best to worst. Because
        // pingLatency starts at 0, reports made before the first ping finishes also give level 5.
        val rxKb = speed / 1024.toDouble() * 8
        // 1-2 弱网 3-4 中网 5 强网
        val rxLevel = if (rxKb >= 100 || pingLatency in 0..50) {
            5
        } else if (rxKb >= 70 || pingLatency in 51..100) {
            4
        } else if (rxKb >= 50 || pingLatency in 101..300) {
            3
        } else if (rxKb >= 30 || pingLatency in 301..600) {
            2
        } else {
            1
        }
        speedLevelListener?.onSpeedLevel(rxLevel)
    }

    private fun pingTask(pingAddress: String) {
        ping(pingAddress, PING_INTERVAL)
    }

    private fun speedTask() {
        val speed = calculateRxSpeed()
        postSpeed(speed)
    }

    fun startMonitoring(pingAddress: String) {
        // Each executor is created only when it is null, so repeated calls add no tasks and keep
        // the address from the first call until stopMonitoring.
        if (pingExecutor == null) {
            pingExecutor = Executors.newSingleThreadScheduledExecutor()
            pingExecutor?.scheduleAtFixedRate(
                { pingTask(pingAddress) }, 1,
                PING_INTERVAL.toLong(), TimeUnit.SECONDS
            )
        }
        if (speedExecutor == null) {
            speedExecutor = Executors.newSingleThreadScheduledExecutor()
            speedExecutor?.scheduleAtFixedRate(
                { speedTask() }, 1,
                PING_INTERVAL.toLong(), TimeUnit.SECONDS
            )
        }
    }

    fun stopMonitoring() {
        speedExecutor?.shutdownNow()
        speedExecutor = null
        pingExecutor?.shutdownNow()
        pingExecutor = null
        lastRxBytes = 0
    }

    interface SpeedLevelListener {
        fun onSpeedLevel(level: Int)
    }

    private const val PING_INTERVAL = 3
}
