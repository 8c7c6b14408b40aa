/*
 * Registers one NetworkManager, so ad state survives between activities.
 */
package networkmodule

import app.ads.NetworkManager
import org.koin.dsl.module

val networkModule = module {
    single { NetworkManager() }
}
