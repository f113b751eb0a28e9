/*
 * Stand-in for the billing service (a service that is not rebuilt): no payment goes through, so
 * every purchase answers unpaid.
 */
package billing

object Billing {

    fun pay(product: String, callback: (paid: Boolean) -> Unit) {
        callback(false)
    }
}
