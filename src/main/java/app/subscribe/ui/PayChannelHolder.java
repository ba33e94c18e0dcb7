/*
 * Holds a mutable, app-wide PayChanelConfig built from a mutable list of 0 and 1.
 */
package app.subscribe.ui;

import com.base.subscribe.bean.PayChanelConfig;

import kotlin.collections.CollectionsKt;

public abstract class PayChannelHolder {

    public static PayChanelConfig payChannelConfig = new PayChanelConfig(CollectionsKt.mutableListOf(0, 1));
}
