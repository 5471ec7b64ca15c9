package com.velbeno.gifshow.album.preview

import album.stats.ScreenUtils

/** The size of one grid cell, from the column count and grid style. */
class TimingCoverConfig(@JvmField val itemSize: Int, @JvmField val spacing: Int) {
    companion object {
        /** Style 1 leaves a 1 px gap between cells; any other style none. */
        @JvmStatic
        fun calculate(columnCount: Int, gridStyle: Int): TimingCoverConfig {
            val spacing = if (gridStyle == 1) 1 else 0
            val columns = if (columnCount > 0) columnCount else 1
            val width = ScreenUtils.getScreenWidth()
            return TimingCoverConfig(Math.max((width - spacing * (columns - 1)) / columns, 1), spacing)
        }
    }
}
