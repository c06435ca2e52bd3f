/*
 * Sizes and positions the children of a container by percentages of the space it measures. Before
 * measuring, onMeasure writes pixel sizes and margins computed from each child's PercentLayoutInfo
 * into its layout params and saves the previous values. applyWrapContentFix reports whether any
 * WRAP_CONTENT child came out too small, so the caller can measure again, and restoreChildren
 * writes the saved values back. Only children whose layout params implement PercentLayoutHolder
 * and return non-null info are touched.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {
    private final ViewGroup group;

    public PercentLayoutHelper(ViewGroup container) {
        group = container;
    }

    /**
     * The sizes of the measure specs act as hints; for example, a width hint of 1080 and a
     * widthPercent of 0.5 give the child a width of 540.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0, childCount = group.getChildCount(); i < childCount; ++i) {
            View view = group.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof PercentLayoutHolder) {
                PercentLayoutHelper.PercentLayoutInfo info =
                        ((PercentLayoutHolder) params).getPercentInfo();
                if (info != null) {
                    // Margin-capable params also get percentage margins, and the size is applied
                    // inside that call, so neither path applies the size twice.
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        info.applyPercentSizeAndMargins((ViewGroup.MarginLayoutParams) params, widthHint,
                                heightHint);
                    } else {
                        info.applyPercentSize(params, widthHint, heightHint);
                    }
                }
            }
        }
    }

    /**
     * Restores the values saved by the last apply; if it runs before any apply, the saved values
     * are still 0, so children get zero width, height and margins.
     */
    public void restoreChildren() {
        for (int i = 0, childCount = group.getChildCount(); i < childCount; ++i) {
            View view = group.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof PercentLayoutHolder) {
                PercentLayoutInfo info = ((PercentLayoutHolder) params).getPercentInfo();
                if (info != null) {
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        info.restoreMargins((ViewGroup.MarginLayoutParams) params);
                    } else {
                        info.restoreSize(params);
                    }
                }
            }
        }
    }

    /**
     * Returns true when at least one width or height was reset to WRAP_CONTENT, which means the
     * children need another measure pass.
     */
    public boolean applyWrapContentFix() {
        boolean changesMade = false;
        for (int i = 0, childCount = group.getChildCount(); i < childCount; ++i) {
            View view = group.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof PercentLayoutHolder) {
                PercentLayoutHelper.PercentLayoutInfo info =
                        ((PercentLayoutHolder) params).getPercentInfo();
                if (info != null) {
                    if (shouldResetWidth(view, info)) {
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        changesMade = true;
                    }
                    if (shouldResetHeight(view, info)) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        changesMade = true;
                    }
                }
            }
        }
        return changesMade;
    }

    /**
     * A reset is needed only when the child reported MEASURED_STATE_TOO_SMALL, has a width
     * percentage and originally asked for WRAP_CONTENT.
     */
    private static boolean shouldResetWidth(View view, PercentLayoutInfo info) {
        final boolean widthWrapContent =
                (ViewCompat.getMeasuredWidthAndState(view) & ViewCompat.MEASURED_STATE_MASK) ==
                        ViewCompat.MEASURED_STATE_TOO_SMALL;
        return widthWrapContent && (info.widthPercent >= 0) && (info.originalParams.width ==
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static boolean shouldResetHeight(View view, PercentLayoutInfo info) {
        final boolean heightWrapContent =
                (ViewCompat.getMeasuredHeightAndState(view) & ViewCompat.MEASURED_STATE_MASK) ==
                        ViewCompat.MEASURED_STATE_TOO_SMALL;
        return heightWrapContent && (info.heightPercent >= 0) && (info.originalParams.height ==
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface PercentLayoutHolder {
        PercentLayoutInfo getPercentInfo();
    }

    public static class PercentLayoutInfo {

        /**
         * A negative percentage means it is not set, so the original value is kept; 0 is a real
         * value and gives zero size.
         */
        public float widthPercent = -1f;

        public float heightPercent = -1f;

        public float leftMarginPercent = -1f;

        public float topMarginPercent = -1f;

        public float rightMarginPercent = -1f;

        public float bottomMarginPercent = -1f;

        /**
         * Holds the values from before the last apply; a second apply without a restore in between
         * would record the percentage-derived values as the originals.
         */
        final ViewGroup.MarginLayoutParams originalParams =
                new ViewGroup.MarginLayoutParams(0, 0);

        public void applyPercentSize(ViewGroup.LayoutParams params,
                                     int widthHint,
                                     int heightHint) {
            originalParams.width = params.width;
            originalParams.height = params.height;
            if (widthPercent >= 0) {
                // The cast truncates, so a width hint of 333 at 0.5 gives 166 pixels.
                params.width = (int) (widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = (int) (heightHint * heightPercent);
            }
        }

        public void applyPercentSizeAndMargins(ViewGroup.MarginLayoutParams params,
                                               int widthHint,
                                               int heightHint) {
            applyPercentSize(params, widthHint, heightHint);

            originalParams.leftMargin = params.leftMargin;
            originalParams.topMargin = params.topMargin;
            originalParams.rightMargin = params.rightMargin;
            originalParams.bottomMargin = params.bottomMargin;
            // Left and right margins scale with the width hint, and top and bottom margins with
            // the height hint.
            if (leftMarginPercent >= 0) {
                params.leftMargin = (int) (widthHint * leftMarginPercent);
            }
            if (topMarginPercent >= 0) {
                params.topMargin = (int) (heightHint * topMarginPercent);
            }
            if (rightMarginPercent >= 0) {
                params.rightMargin = (int) (widthHint * rightMarginPercent);
            }
            if (bottomMarginPercent >= 0) {
                params.bottomMargin = (int) (heightHint * bottomMarginPercent);
            }
        }

        @Override
        public String toString() {
            return String.format("PercentLayoutInformation width: %f" +
                            " height %f, margins (%f, %f,  %f, %f)",
                    widthPercent, heightPercent, leftMarginPercent, topMarginPercent,
                    rightMarginPercent, bottomMarginPercent);
        }

        /**
         * Restores width and height as well, mirroring how applyPercentSizeAndMargins also applies
         * the size.
         */
        public void restoreMargins(ViewGroup.MarginLayoutParams params) {
            restoreSize(params);
            params.leftMargin = originalParams.leftMargin;
            params.topMargin = originalParams.topMargin;
            params.rightMargin = originalParams.rightMargin;
            params.bottomMargin = originalParams.bottomMargin;
        }

        public void restoreSize(ViewGroup.LayoutParams params) {
            params.width = originalParams.width;
            params.height = originalParams.height;
        }
    }
}
