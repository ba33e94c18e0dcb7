// Stand-in for the in-house pay SDK's server environments (com.tools.pay, not served).
package com.tools.pay

abstract class Env(val name: String)

object Production : Env("production")
