/*
 * Gives typed access to the main layout: a FrameLayout root holding the progress bar and guide
 * list.
 */
package mainbinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.evlenia.dapatsaldoinfo.R

class ActivityMainBinding(val root: FrameLayout, val progressBar: ProgressBar, val rvGuide: RecyclerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Without a parent, the root's layout attributes are ignored; requireViewById throws
            // if an id is missing.
            val root = inflater.inflate(R.layout.activity_main, null, false) as FrameLayout
            return ActivityMainBinding(root, root.requireViewById(R.id.progressBar), root.requireViewById(R.id.rvGuide))
        }
    }
}
