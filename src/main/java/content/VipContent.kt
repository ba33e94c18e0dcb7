package content

/** The VIP info page shows the purchase page's privileges and reviews. */
typealias VipContent = data.PageData
