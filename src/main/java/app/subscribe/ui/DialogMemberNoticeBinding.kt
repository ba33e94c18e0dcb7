package app.subscribe.ui

/** The member notice dialog's views (dialog_member_notice) are CardGridBinding's variant 0: textView is the notice. */
typealias DialogMemberNoticeBinding = app.binding.CardGridBinding
