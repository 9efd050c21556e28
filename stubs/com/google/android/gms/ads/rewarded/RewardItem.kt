// Stand-in for Google Mobile Ads' reward item (an ad service, not rebuilt).
package com.google.android.gms.ads.rewarded

class RewardItem(private val amount: Int, private val type: String) {
    fun getAmount() = amount
    fun getType() = type
}
