package com.lib.banner

/** The name the pages use for the banner driver. */
typealias BannerMediator = BannerDriver
