package app.setting.support

import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.User

/** A settings refresh got the user (and the subscription, if any). */
class QueryUserInfoSuccessAction(val user: User, val subscribeInfo: SubscribeInfo?)

/** A settings refresh failed. */
class LoadFailedEvent
