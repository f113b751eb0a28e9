/*
 * Generates a password from four on/off switches and a length slider. The copy button shows an ad,
 * and only when that ad is dismissed is the password copied to the clipboard. The refresh button
 * reads the switches at adapter positions 0 to 3, calls DeviceHelper.getPassword and stores the
 * result in generatedPassword, which onAdDismissed then copies. Copy stays disabled until the
 * first successful generation.
 */
package com.privavik.pwd.manager.fragment

import android.annotation.SuppressLint
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.ad.AdFragment
import com.privavik.pwd.manager.adapter.PasswordSetAdapter
import com.privavik.pwd.manager.util.DeviceHelper
import kotlinx.android.synthetic.main.fragment_password.*

@SuppressLint("SetTextI18n")
class PasswordFragment : AdFragment() {

    private lateinit var passwordSetAdapter: PasswordSetAdapter

    // Written by the refresh click and read in onAdDismissed. It stays empty until a password has
    // been generated.
    private var generatedPassword: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_password
    }

    // The password is copied only after the ad has been dismissed
    override fun onAdDismissed() {
        super.onAdDismissed()
        // The copy and its tip are posted to topBar, so they run on the UI thread after the
        // dismiss callback returns.
        topBar.post {
            App.getInstance().copyText(generatedPassword)
            showSuccessTip(topBar, "复制成功")
        }
    }


    override fun initView() {
        topBar.setTitle("生成密码")

        passwordSetAdapter = PasswordSetAdapter().apply {
            addChildClickViewIds(R.id.iv_switch)
            setOnItemChildClickListener { _, _, position ->
                val model = getItem(position)
                // Toggles the model in place and rebinds only that row. The refresh click reads
                // this flag later.
                model.switch = !model.switch
                notifyItemChanged(position)
            }
        }

        recycler_password.layoutManager = LinearLayoutManager(mContext)
        (recycler_password.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_password.adapter = passwordSetAdapter

        sb_length.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The length is progress plus 4, so progress 0 shows 4 and progress 12 shows 16.
                // The same offset is passed to getPassword.
                tv_length.text = "长度：${progress + 4}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        qib_refresh.setOnClickListener {
            // The adapter must hold at least four items. Positions 0 to 3 are passed to
            // getPassword in that order.
            val switch1 = passwordSetAdapter.getItem(0).switch
            val switch2 = passwordSetAdapter.getItem(1).switch
            val switch3 = passwordSetAdapter.getItem(2).switch
            val switch4 = passwordSetAdapter.getItem(3).switch
            // When every switch is off, nothing is generated, and the previous password and copy
            // state stay as they were.
            if (switch1 || switch2 || switch3 || switch4) {
                generatedPassword = DeviceHelper.getPassword(
                    switch1,
                    switch2,
                    switch3,
                    switch4,
                    sb_length.progress + 4
                )
                tv_password.text = generatedPassword
                qib_copy.isEnabled = true
            } else {
                showErrorTip(topBar, "请务必开启一项")
            }
        }

        // Starts disabled, so the ad and copy path cannot run while generatedPassword is still
        // empty.
        qib_copy.isEnabled = false
        qib_copy.setOnClickListener {
            // The copy itself waits for onAdDismissed. This click only starts the ad.
            showAd()
        }
    }


}
