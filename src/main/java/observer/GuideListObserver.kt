/*
 * Applies guide fetch states to the main screen: progress only while Loading, rows on Success, and
 * an Error leaves the list as it was.
 */
package observer

import androidx.lifecycle.Observer
import app.data.Result
import com.evlenia.dapatsaldoinfo.ui.page.main.MainActivity
import model.Guide

class GuideListObserver(private val activity: MainActivity) : Observer<Result> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Result) {
        activity.setLoadingVisibility(value is Result.Loading)
        if (value is Result.Success) {
            activity.listGuideAdapter.setGuides(value.data as List<Guide>)
        }
    }
}
