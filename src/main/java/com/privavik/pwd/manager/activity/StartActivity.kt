package com.privavik.pwd.manager.activity

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.base.BaseActivity
import com.privavik.pwd.manager.util.DeviceHelper
import com.privavik.pwd.manager.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.e_2
import kotlinx.coroutines.q1
import kotlinx.coroutines.u0
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {

    private lateinit var mSplashScreen: SplashScreen
    private lateinit var mCoroutineScope: CoroutineScope
    private var ready = false
    /**
     * Atomic because the splash keep-visible condition is polled while the coroutine clears it.
     */
    private val keepSplashVisible = AtomicBoolean(true)

    private class PrivacyClickListener(
        private val provider: SplashScreenViewProvider?,
        private val activity: StartActivity
    ) : PrivacyDialog.OnClickBottomListener {
        override fun onNegtiveClick() {
            provider?.remove()
            activity.finish()
        }

        override fun onPositiveClick() {
            provider?.remove()
            activity.goToLauncher()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun installSplashScreen() {
        super.installSplashScreen()
        mSplashScreen = SplashScreen.installSplashScreen(this)
    }

    override fun init() {
        DeviceHelper.init()
        mSplashScreen.setKeepVisibleCondition { keepSplashVisible.get() }
        // The scope is cancelled in onDestroy, stopping the pending readiness block.
        mCoroutineScope = CoroutineScope(q1.b().plus(u0.c()))
        e_2.b(mCoroutineScope, u0.b()) {
            // ready lets onResume show the privacy dialog; before it is set, resuming does
            // nothing.
            ready = true
            // compareAndSet clears the flag only once, letting the splash screen dismiss.
            keepSplashVisible.compareAndSet(true, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCoroutineScope.cancel()
    }

    private fun showPrivacyDialog(provider: SplashScreenViewProvider? = null) {
        val showPrivacy = PrivacyDialog.showPrivacy(this, PrivacyClickListener(provider, this))
        // showPrivacy returns false when no dialog is shown, in which case the app proceeds
        // directly.
        if (!showPrivacy) {
            provider?.remove()
            goToLauncher()
        }
    }

    override fun onResume() {
        super.onResume()
        if (ready) {
            showPrivacyDialog()
        }
    }

    private fun goToLauncher() {
        // Policy grant is reported as accepted before the launcher opens; both the dialog
        // confirmation and the no-dialog path call this.
        UMConfigure.submitPolicyGrantResult(App.b(), true)
        startActivity<LauncherActivity>()
        finish()
        // Zero animations make the switch to the launcher instant.
        overridePendingTransition(0, 0)
    }
}
