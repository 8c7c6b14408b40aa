/*
 * Builds MainViewModel with the base_url resource, the root its guide fetch appends to.
 */
package guidemodule

import com.evlenia.dapatsaldoinfo.R
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.MainViewModel

val guideModule = module {
    viewModel { MainViewModel(androidContext().getString(R.string.base_url)) }
}
