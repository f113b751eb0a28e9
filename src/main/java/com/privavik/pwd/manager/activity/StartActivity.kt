/*
 * Runs the launch splash screen and then the privacy prompt before opening the main screen.
 * installSplashScreen must store mSplashScreen before init reads it, or the lateinit access
 * throws. init keeps the splash up while an atomic flag is true, then a main-thread coroutine sets
 * ready, clears the flag and shows the dialog if the activity is already resumed. If it is not,
 * onResume shows the dialog later. Accepting, or no dialog being shown, reports the grant to
 * UMConfigure and opens MainActivity. Declining finishes the activity.
 */
package com.privavik.pwd.manager.activity

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.Lifecycle
import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.base.BaseActivity
import com.privavik.pwd.manager.util.DeviceHelper
import com.privavik.pwd.manager.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {

    private lateinit var mSplashScreen: SplashScreen
    private lateinit var mCoroutineScope: CoroutineScope
    private var ready = false
    /**
     * Read by the splash keep-on-screen condition. It starts true, so the splash stays until the
     * coroutine in init clears it.
     */
    private val keepSplashVisible = AtomicBoolean(true)

    /**
     * Both buttons first remove the splash view if one was given. Negative then closes the app
     * screen, and positive continues to MainActivity.
     */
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
        // the cast reaches the library's Activity.installSplashScreen, not this override
        mSplashScreen = with(SplashScreen) { (this@StartActivity as Activity).installSplashScreen() }
    }

    override fun init() {
        DeviceHelper.init()
        mSplashScreen.setKeepOnScreenCondition { keepSplashVisible.get() }
        mCoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main))
        mCoroutineScope.launch {
            // ready lets onResume show the privacy dialog; before it is set, resuming does
            // nothing. On the main thread, like onResume, so one of the two shows it.
            ready = true
            keepSplashVisible.compareAndSet(true, false)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showPrivacyDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the launched coroutine from touching the activity after it is
        // destroyed.
        mCoroutineScope.cancel()
    }

    private fun showPrivacyDialog(provider: SplashScreenViewProvider? = null) {
        val showPrivacy = PrivacyDialog.showPrivacy(this, PrivacyClickListener(provider, this))
        // When showPrivacy returns false no dialog is shown, so the flow continues to the launcher
        // at once.
        if (!showPrivacy) {
            provider?.remove()
            goToLauncher()
        }
    }

    override fun onResume() {
        super.onResume()
        // Once ready is set, every resume calls showPrivacyDialog.
        if (ready) {
            showPrivacyDialog()
        }
    }

    private fun goToLauncher() {
        UMConfigure.submitPolicyGrantResult(App.getContext(), true)
        startActivity<MainActivity>()
        finish()
        // Zero animations make the switch to MainActivity instant.
        overridePendingTransition(0, 0)
    }
}
