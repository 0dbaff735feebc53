/*
 * Holds eight intrinsic-measurement lambdas for rows and columns, each taking the measurables, the
 * available size and the spacing and returning an Int. Each one delegates to intrinsicSize and
 * differs only in the main-size and cross-size functions it passes and in two trailing integer
 * arguments.
 */
package app.core

/**
 * Intrinsic size calculations for the measurables of rows and columns.
 */
internal object IntrinsicMeasurePolicies {
    /**
     * Trailing arguments are 1 and 1, the same pair IntrinsicColumnMinWidthFn passes.
     */
    val IntrinsicColumnMinHeightFn: (List<Measurable>, Int, Int) -> Int = { measurables, availableSize, spacing ->
        intrinsicSize(measurables, ColumnMinHeightMainSize, ColumnMinHeightCrossSize, availableSize, spacing, 1, 1)
    }
    /**
     * Trailing arguments are 2 and 1, the same pair IntrinsicRowMinWidthFn passes.
     */
    val IntrinsicColumnMaxWidthFn: (List<Measurable>, Int, Int) -> Int = { measurables, availableSize, spacing ->
        intrinsicSize(measurables, ColumnMaxWidthMainSize, ColumnMaxWidthCrossSize, availableSize, spacing, 2, 1)
    }
    /**
     * Trailing arguments are 1 and 2, the same pair IntrinsicRowMaxHeightFn passes.
     */
    val IntrinsicRowMaxWidthFn: (List<Measurable>, Int, Int) -> Int = { measurables, availableSize, spacing ->
        intrinsicSize(measurables, RowMaxWidthMainSize, RowMaxWidthCrossSize, availableSize, spacing, 1, 2)
    }
    /**
     * Trailing arguments are 2 and 2, the same pair IntrinsicColumnMaxHeightFn passes.
     */
    val IntrinsicRowMinHeightFn: (List<Measurable>, Int, Int) -> Int = { measurables, availableSize, spacing ->
        intrinsicSize(measurables, RowMinHeightMainSize, RowMinHeightCrossSize, availableSize, spacing, 2, 2)
    }
    val IntrinsicColumnMinWidthFn: (List<Measurable>, Int, Int) -> Int = { measurables, availableSize, spacing ->
        intrinsicSize(measurables, ColumnMinWidthMainSize, ColumnMinWidthCrossSize, availableSize, spacing, 1, 1)
    }
    val IntrinsicRowMinWidthFn: (List<Measurable>, Int, Int) -> Int = { measurables, availableSize, spacing ->
        intrinsicSize(measurables, RowMinWidthMainSize, RowMinWidthCrossSize, availableSize, spacing, 2, 1)
    }
    val IntrinsicRowMaxHeightFn: (List<Measurable>, Int, Int) -> Int = { measurables, availableSize, spacing ->
        intrinsicSize(measurables, RowMaxHeightMainSize, RowMaxHeightCrossSize, availableSize, spacing, 1, 2)
    }
    val IntrinsicColumnMaxHeightFn: (List<Measurable>, Int, Int) -> Int = { measurables, availableSize, spacing ->
        intrinsicSize(measurables, ColumnMaxHeightMainSize, ColumnMaxHeightCrossSize, availableSize, spacing, 2, 2)
    }
}
