// Stand-in for the pay SDK's promotion plan entity (com.tools.pay's promotion config, not served).
// The stand-in SDK runs no promotions, so no plan is ever delivered.
package promotion

class PromotionPlan
