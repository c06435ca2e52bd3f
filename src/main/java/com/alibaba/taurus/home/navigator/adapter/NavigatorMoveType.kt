/*
 * Classifies a navigator item move by where it starts and ends, working either from two integer
 * levels or from two positions' levels. Any pairing not listed throws a RuntimeException, so
 * callers must ask only about moves the code allows.
 */
package com.alibaba.taurus.home.navigator.adapter

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItemPositionLevel
import unnamed.NavigatorItemPosition

enum class NavigatorMoveType {
  FIXED_TO_EXPAND,
  FIXED_TO_FIXED,
  EXPAND_TO_EXPAND,
  EXPAND_TO_FIXED,
  FIXED_TO_ADD;

  companion object {
    /**
     * In the results, level 3 pairs with the EXPAND side, level 1 with FIXED and level 4 with ADD.
     * For example, ofLevels(1, 4) gives FIXED_TO_ADD, while ofLevels(3, 4) or ofLevels(4, 1)
     * throws.
     */
    fun ofLevels(fromLevel: Int, toLevel: Int): NavigatorMoveType {
      val moveType: NavigatorMoveType
      if (fromLevel == 3 && toLevel == 3) {
        moveType = EXPAND_TO_EXPAND
      } else if (fromLevel == 3 && toLevel == 1) {
        moveType = EXPAND_TO_FIXED
      } else if (fromLevel == 1 && toLevel == 1) {
        moveType = FIXED_TO_FIXED
      } else if (fromLevel == 1 && toLevel == 3) {
        moveType = FIXED_TO_EXPAND
      } else if (fromLevel == 1 && toLevel == 4) {
        moveType = FIXED_TO_ADD
      } else {
        throw RuntimeException("can not move from type: $fromLevel to type: $toLevel")
      }
      return moveType
    }

    /**
     * Unlike ofLevels, this never yields FIXED_TO_ADD, because only the EXPAND and FIXED levels
     * are matched. A position on either side at any other level throws, and the message then
     * prints both positions rather than their levels.
     */
    fun ofPositions(
      fromPosition: NavigatorItemPosition,
      toPosition: NavigatorItemPosition
    ): NavigatorMoveType {
      val moveType: NavigatorMoveType =
        if (fromPosition.level == NavigatorItemPositionLevel.EXPAND &&
            toPosition.level == NavigatorItemPositionLevel.EXPAND
        ) {
          EXPAND_TO_EXPAND
        } else if (fromPosition.level == NavigatorItemPositionLevel.EXPAND &&
            toPosition.level == NavigatorItemPositionLevel.FIXED
        ) {
          EXPAND_TO_FIXED
        } else if (fromPosition.level == NavigatorItemPositionLevel.FIXED &&
            toPosition.level == NavigatorItemPositionLevel.FIXED
        ) {
          FIXED_TO_FIXED
        } else if (fromPosition.level == NavigatorItemPositionLevel.FIXED &&
            toPosition.level == NavigatorItemPositionLevel.EXPAND
        ) {
          FIXED_TO_EXPAND
        } else {
          throw RuntimeException(
            "can not move from type: $fromPosition to type: $toPosition"
          )
        }
      return moveType
    }
  }
}
