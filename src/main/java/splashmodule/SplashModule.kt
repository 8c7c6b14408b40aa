/*
 * Builds SplashViewModel with the base_url resource, so config.json comes from the same root as
 * the guides.
 */
package splashmodule

import com.evlenia.dapatsaldoinfo.R
import com.evlenia.dapatsaldoinfo.ui.page.splash.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val splashModule = module {
    viewModel { SplashViewModel(androidContext().getString(R.string.base_url)) }
}
