// Stand-in for Google Mobile Ads' initialisation types (an ad service, not rebuilt).
package com.google.android.gms.ads.initialization

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
