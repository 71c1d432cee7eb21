/*
 * Activity that only sets its content view from a layout and adds no other behavior.
 */
package com.talromex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talromex.hunan.cloud.all.R

class EmptyForTaskAffinityActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_for_task_affinity)
    }
}
