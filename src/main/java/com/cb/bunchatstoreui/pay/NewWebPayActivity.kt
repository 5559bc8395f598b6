/*
 * Hosts a WebView for one web payment and ties it to Checkout by order number. onCreate reads the
 * order number, loads the page under BuildConstant.APP_URL and registers with Checkout. The
 * Checkout answer is passed to PayClient and then closes the activity, so every exit goes through
 * that callback.
 */
package com.cb.bunchatstoreui.pay

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import checkout.Checkout
import com.cb.bunchatstoreui.R
import com.cb.bunchatstoreui.databinding.LayoutWebpayTitleBinding
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.library.common.BuildConstant

/**
 * The web checkout page of one order (extras url and order_no). Closing it, or going back, leaves
 * the checkout unpaid; otherwise the page ends when the checkout answers.
 */
class NewWebPayActivity : AppCompatActivity() {

    private lateinit var orderNo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_web_pay)
        val title = LayoutWebpayTitleBinding.bind(findViewById<View>(R.id.webpay_title)!!)
        val webView = findViewById<WebView>(R.id.web_view)!!
        // A missing order number throws here, while a missing url only leaves the page unloaded.
        orderNo = intent.getStringExtra(PayClient.EXTRA_ORDER_NO)!!

        title.btnClose.setOnClickListener { Checkout.cancel(orderNo) }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Mirrors the page's load progress, 0 to 100, in the title bar.
                title.mProgressBar.progress = newProgress
            }
        }
        intent.getStringExtra(PayClient.EXTRA_URL)?.let { webView.loadUrl(BuildConstant.APP_URL + it) }

        // This is the only place the activity finishes, and it happens after PayClient has been
        // told the result.
        Checkout.open(orderNo, Pay.WEB) { paid, message ->
            PayClient.get().finishWebPay(orderNo, paid, message)
            finish()
        }
    }

    /**
     * Replaces the default back handling, which would finish the activity, with a cancel. super is
     * not called, so the page stays until Checkout answers.
     */
    override fun onBackPressed() {
        Checkout.cancel(orderNo)
    }
}
