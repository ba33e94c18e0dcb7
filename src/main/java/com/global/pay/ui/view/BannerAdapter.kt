package com.global.pay.ui.view

/** The banner view's pages. */
typealias BannerAdapter = banner.BannerViewProxy
