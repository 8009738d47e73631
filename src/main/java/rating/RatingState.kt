package rating

import app.base.BaseState

/**
 * What the rating dialog shows: the colour of each star, whether the chosen rating is a low one
 * (1 to 3 stars: rate shows the thanks panel instead of the store page) and whether the thanks
 * panel is shown.
 */
data class RatingState(
    val isLowRating: Boolean,
    val isThanksShown: Boolean,
    val firstStarColor: Int,
    val secondStarColor: Int,
    val thirdStarColor: Int,
    val fourthStarColor: Int,
    val fifthStarColor: Int
) : BaseState() {

    /**
     * Example: mask 127 returns a state equal to state, and mask 0 uses only the arguments. Mask 3
     * keeps both flags from state and takes all five colours from the arguments. Bits above 64 are
     * ignored.
     */
    companion object {
        /**
         * copy for Java callers (IndexedClickListener): each set bit of [mask] keeps the value of
         * [state] for that property, in declaration order (1 isLowRating, 2 isThanksShown,
         * 4 firstStarColor ... 64 fifthStarColor).
         */
        @JvmStatic
        fun copy(
            state: RatingState,
            isLowRating: Boolean,
            isThanksShown: Boolean,
            firstStarColor: Int,
            secondStarColor: Int,
            thirdStarColor: Int,
            fourthStarColor: Int,
            fifthStarColor: Int,
            mask: Int
        ) = RatingState(
            if (mask and 1 != 0) state.isLowRating else isLowRating,
            if (mask and 2 != 0) state.isThanksShown else isThanksShown,
            if (mask and 4 != 0) state.firstStarColor else firstStarColor,
            if (mask and 8 != 0) state.secondStarColor else secondStarColor,
            if (mask and 16 != 0) state.thirdStarColor else thirdStarColor,
            if (mask and 32 != 0) state.fourthStarColor else fourthStarColor,
            if (mask and 64 != 0) state.fifthStarColor else fifthStarColor
        )
    }
}
