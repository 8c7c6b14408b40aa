/*
 * Main screen: it lists guides from MainViewModel in a RecyclerView, filters them from the search
 * action, opens DetailsActivity on tap and then may show an interstitial ad. The SplashConfig
 * passed under "configApp" decides whether interstitials are loaded and whether a redirect dialog
 * appears, and it is handed to the privacy policy button. The per-tap ad decisions read static
 * AppConfig values and the shared InterstitialTimer instead. onCreate must assign binding and
 * listGuideAdapter before the menu, the observer or setLoadingVisibility touch them.
 */
package com.evlenia.dapatsaldoinfo.ui.page.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import com.evlenia.dapatsaldoinfo.R
import com.evlenia.dapatsaldoinfo.ui.page.details.DetailsActivity

import app.config.AppConfig
import requester.FallbackListener
import app.ads.AdsManager
import app.model.SplashConfig
import model.Guide
import adapter.ListGuideAdapter
import adapter.OnItemClickListener
import mainbinding.ActivityMainBinding
import viewmodel.MainViewModel
import observer.GuideListObserver
import dialog.AppDialogHelper
import timer.InterstitialTimer
import util.CancelClickListener
import util.DismissClickListener
import util.ExitClickListener
import util.PrivacyPolicyClickListener

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Date

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listGuideAdapter: ListGuideAdapter
    /**
     * Null when the intent carries no "configApp" extra; the checks below then fall back to their
     * defaults.
     */
    private var appConfig: SplashConfig? = null

    companion object{
        const val DEFAULT_POSITION = 0
    }

    private val viewModel: MainViewModel by viewModel()

    /**
     * Lazy, so the AdsManager is resolved from Koin on the first getAdManager call.
     */
    private val adManager: Lazy<AdsManager> = inject()

    fun getAdManager(): AdsManager {
        return adManager.value
    }

    /**
     * Exactly one of the two views is shown: true shows the progress bar and hides the list, false
     * does the opposite.
     */
    fun setLoadingVisibility(loading: Boolean) {
        val progress = if (loading) View.VISIBLE else View.GONE
        val list = if (loading) View.GONE else View.VISIBLE

        with(binding) {
            progressBar.visibility = progress
            rvGuide.visibility = list
        }
    }

    /**
     * Back never closes the screen directly; the dialog's buttons decide. The suppression covers
     * onBackPressed being deprecated on newer API levels.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this@MainActivity)
        builder.setCancelable(true)
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle(getString(R.string.exit_app))
            builder.setMessage(getString(R.string.msg_exit_app))
            builder.setPositiveButton("Yes", ExitClickListener())
            builder.setNegativeButton("No", CancelClickListener())
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        appConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("configApp", SplashConfig::class.java)
        } else {
            @Suppress("DEPRECATION") (intent.getParcelableExtra("configApp") as? SplashConfig)
        }
       // A missing config or flag defaults to true, so the interstitial load is requested with ads
       // enabled.
       getAdManager().loadInterstitial(appConfig?.adsEnabled ?: true, this)
        listGuideAdapter = ListGuideAdapter(this, getAdManager())

        listGuideAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(guide: Guide) {
                // The details screen is started first, whether or not an ad follows.
                Intent(this@MainActivity, DetailsActivity::class.java).also {
                    it.putExtra("content", guide)
                }.run { startActivity(this) }

                val adsManager = getAdManager()
                if (AppConfig.adsEnabled && AppConfig.interstitialEnabled) {
                    // The interstitial is shown at most once per configured interval (in seconds)
                    val date = Date()
                    // Integer division truncates milliseconds: with adInterval 30, a gap of 29,999
                    // ms gives 29, so no ad and lastShown stays unchanged; a gap of 45 s gives 45,
                    // so the ad is requested and lastShown resets to now. The reset happens before
                    // the show call, so a show that fails still starts a new interval.
                    val isTimeToShow = if ((date.time - InterstitialTimer.lastShown.time) / 1000 >= AppConfig.adInterval) {
                        InterstitialTimer.lastShown = date
                        true
                    } else {
                        false
                    }
                    if (isTimeToShow) {
                        val requester = adsManager.requester
                        // The primary network and ID are passed to the show call, and the listener
                        // gets the secondary, tertiary and quaternary networks and IDs in that
                        // order.
                        requester.network.showInterstitial(
                            this@MainActivity,
                            FallbackListener(
                                AppConfig.secondaryNetwork,
                                requester,
                                this@MainActivity,
                                AppConfig.secondaryInterstitialId,
                                AppConfig.tertiaryNetwork,
                                AppConfig.tertiaryInterstitialId,
                                AppConfig.quaternaryNetwork,
                                AppConfig.quaternaryInterstitialId
                            ),
                            AppConfig.primaryNetwork,
                            AppConfig.primaryInterstitialId
                        )
                    }
                }
            }
        })

        binding.rvGuide.setLayoutManager(LinearLayoutManager(this))
        binding.rvGuide.setHasFixedSize(true)
        binding.rvGuide.adapter = listGuideAdapter

        // The observation is tied to this activity's lifecycle, with packageName passed as the
        // argument.
        viewModel.getGuides(packageName).observe(this, GuideListObserver(this))
        // Comparing with true treats both a null config and a null flag as false; the dialog also
        // needs a non-null redirect URL.
        if (appConfig?.showRedirect == true) {
            appConfig?.redirectUrl?.let {
                AppDialogHelper.showRedirectDialog(this, this, it, appConfig?.redirectCancelable)
            }
        }

        getAdManager().loadAds(this)
        AppDialogHelper.showStartupDialog(this, this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val searchItem = menu?.findItem(R.id.actionSearch)
        // The cast requires the menu to contain actionSearch with a SearchView action view.
        val searchView = searchItem?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                // A new GuideFilter wraps the adapter on each submit, so the list is filtered only
                // when the query is submitted, not while typing.
                ListGuideAdapter.GuideFilter(listGuideAdapter).filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Only clearing the text re-runs the filter, with an empty query; other edits
                // leave the list as it is.
                if (newText.isEmpty()) {
                    ListGuideAdapter.GuideFilter(listGuideAdapter).filter(newText)
                }
                return true
            }

        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionAboutApp -> {
                val appConfig = this@MainActivity.appConfig
                val dialogView = layoutInflater.inflate(R.layout.about_app, null, false)
                // missingId always holds the next view to be checked; each lookup that succeeds
                // moves it on. For example, if the logo is found but tvAppName is not, missingId
                // is tvAppName and the error names that view.
                var missingId = R.id.imgLogo
                if (ViewBindings.findChildViewById<ImageView>(dialogView, R.id.imgLogo) != null) {
                    missingId = R.id.tvAppName
                    if (ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvAppName) != null) {
                        missingId = R.id.tvVersion
                        val tvVersion = ViewBindings.findChildViewById<TextView>(dialogView, R.id.tvVersion)
                        if (tvVersion != null) {
                            // The cast assumes the about_app layout's root is a LinearLayout.
                            val root = dialogView as LinearLayout
                            val alert = AlertDialog.Builder(this).apply {
                                // The version text is a fixed string, not read from the package
                                // info.
                                tvVersion.text = getString(R.string.version_format, "1.0.0")
                                setView(root)
                                // The listener receives the screen's SplashConfig, which may be
                                // null.
                                setNegativeButton(getString(R.string.privacy_policy), PrivacyPolicyClickListener(this@MainActivity, appConfig))
                                setPositiveButton(getString(R.string.ok), DismissClickListener())
                                setCancelable(true)

                            }
                            alert.show()
                            // Returns once the dialog is shown; control reaches the code below
                            // only when a lookup failed.
                            return super.onOptionsItemSelected(item)
                        }
                    }
                }
                val resourceName = dialogView.resources.getResourceName(missingId)
                // The app crashes with the resource name of the first view that was not found.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
