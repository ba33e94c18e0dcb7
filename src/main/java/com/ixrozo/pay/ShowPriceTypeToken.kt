/*
 * Captures ShowPriceExternal as a Gson TypeToken subclass, so the full type survives for
 * deserialization.
 */
package com.ixrozo.pay

import com.google.gson.reflect.TypeToken

class ShowPriceTypeToken : TypeToken<ShowPriceExternal>()
