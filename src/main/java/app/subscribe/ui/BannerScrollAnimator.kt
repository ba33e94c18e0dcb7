/*
 * Animates a dot indicator during a pager scroll. updateDots resizes and recolours the current dot
 * and the dot after it by the scroll offset, then calls the subclass's refreshDot for each dot
 * passed since its previous call. lastPosition and nextPosition keep the previous call's dots, so
 * calls must arrive in scroll order.
 */
package app.subscribe.ui

abstract class BannerScrollAnimator {
    var lastPosition: Int = 0
    var nextPosition: Int = 0

    abstract fun refreshDot(dx:Int)

    fun updateDots(offset: Float, position: Int) {
        var offsetV= offset
        // Throws ClassCastException unless the subclass is a BannerIndicatorScroller, which
        // supplies the dots, sizes and colours.
        val indicator = (this as BannerIndicatorScroller).indicator

        val currentDotPosition = position
        if (position == indicator.dots.size - 1) {
            offsetV -= 0.0001f
        }
        // Wraps to the first dot: with 5 dots, position 4 gives (4 + 1) % 5 = 0. An empty list
        // gives 0.
        var nextDotPosition = if (indicator.dots.size == 0) 0 else (position + 1) % indicator.dots.size

        if (currentDotPosition < 0) return
        val currentDotImageView = indicator.dots[currentDotPosition]
        // The width shrinks from dotsSize * scale at offset 0 to dotsSize at offset 1. For
        // dotsSize 10, scale 2 and offset 0.25 this is 10 + 10 * 0.75 = 17.5, truncated to 17,
        // while the next dot gets 12.
        val currentSize = (indicator.dotsSize + (indicator.scale -
                1) * indicator.dotsSize * (1 - offsetV)).toInt()
        currentDotImageView.layoutParams.width = currentSize
        currentDotImageView.requestLayout()

        if (indicator.isInBounds(indicator.dots, nextDotPosition)) {
            val nextDotImageView = indicator.dots[nextDotPosition]
            val nextSize = (indicator.dotsSize + (indicator.scale -
                    1) * indicator.dotsSize * offsetV).toInt()
            nextDotImageView.layoutParams.width = nextSize
            nextDotImageView.requestLayout()

            val currentDotDrawable =
                currentDotImageView.background as GradientBackgroundDrawable
            val nextDotDrawable =
                nextDotImageView.background as GradientBackgroundDrawable

            // When the two colours are equal nothing is blended, and both drawables keep their
            // colour.
            if (indicator.selectedDotColor != indicator.dotsColor) {
                val currentDotColor: Int = indicator.argbEvaluator.evaluate(
                    offsetV,
                    indicator.selectedDotColor, indicator.dotsColor
                ) as Int
                val nextDotColor: Int = indicator.argbEvaluator.evaluate(
                    offsetV,
                    indicator.dotsColor, indicator.selectedDotColor
                ) as Int
                nextDotDrawable.setColor(nextDotColor)

                // When looping, a dot at or before the pager's current index stays fully selected
                // instead of fading. In that case pager must not be null.
                if (indicator.isLooping && position <= indicator.pager!!.currentIndex()) {
                    currentDotDrawable.setColor(indicator.selectedDotColor)
                } else {
                    currentDotDrawable.setColor(currentDotColor)
                }
            }
        }

        indicator.invalidate()

        // -1 means there is no earlier position yet: only remember this one
        if (this.lastPosition == -1) {
            this.lastPosition = currentDotPosition
            this.nextPosition = nextDotPosition
            return
        }

        // Refresh the dots passed since the last update
        if (currentDotPosition > this.lastPosition) {
            // For example, lastPosition 1 and current 4 refresh dots 1, 2 and 3.
            for (pos in this.lastPosition until currentDotPosition) {
                refreshDot(pos)
            }
        }
        if (nextDotPosition < this.nextPosition) {
            //转到0点位置时
            if (nextDotPosition == 0) {
                // For example, an old next of 4 wrapping to 0 refreshes dots 0 to 3.
                for (pos in 0 until this.nextPosition) {
                    refreshDot(pos)
                }
            } else {
                //刷新正在切换的位置
                refreshDot(this.nextPosition)
                //刷新中间位置的点
                for (pos in nextDotPosition + 1..this.nextPosition) {
                    // For example, next 1 after 3 refreshes dot 3, then dots 2 and 3 again.
                    refreshDot(pos)
                }
            }
        }

        this.lastPosition = currentDotPosition
        this.nextPosition = nextDotPosition
    }
}
