// Stands in for materialshowcaseview's MaterialShowcaseSequence (uk.co.deanwild:materialshowcaseview
// is not served). Each item is an overlay over the activity's decor view that dims the screen except
// a circle around its target and shows the item's text and dismiss button; the items are shown one
// after the other, and a sequence whose last item was dismissed is remembered in SharedPreferences
// under its id and never shown again.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String FIRED_KEY_PREFIX = "sequence_fired_";

    private final Activity mActivity;
    private final String mSequenceId;
    private final SharedPreferences mPrefs;
    private final List<SequenceItem> mItems = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig mConfig = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        mActivity = activity;
        mSequenceId = sequenceId;
        mPrefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config;
    }

    public void addSequenceItem(View target, String content, String dismissText) {
        mItems.add(new SequenceItem(target, content, dismissText));
    }

    public boolean hasFired() {
        return mPrefs.getBoolean(FIRED_KEY_PREFIX + mSequenceId, false);
    }

    public void start() {
        if (!hasFired()) {
            // Progress within a sequence is not stored, so an unfinished sequence restarts from
            // its first item. The library instead saves the position it reached under the sequence
            // id and resumes there.
            showItem(0);
        }
    }

    private void showItem(final int position) {
        if (position == mItems.size()) {
            mPrefs.edit().putBoolean(FIRED_KEY_PREFIX + mSequenceId, true).apply();
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
                final ShowcaseOverlay overlay = new ShowcaseOverlay(mActivity, mItems.get(position), decorView.getHeight());
                overlay.setOnDismissListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        decorView.removeView(overlay);
                        showItem(position + 1);
                    }
                });
                // The overlay appears and disappears at once here, without the fade animations the
                // library plays.
                decorView.addView(overlay, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, mConfig.getDelay());
    }

    private static class SequenceItem {
        final View mTarget;
        final String mContent;
        final String mDismissText;

        SequenceItem(View target, String content, String dismissText) {
            mTarget = target;
            mContent = content;
            mDismissText = dismissText;
        }
    }

    private static class ShowcaseOverlay extends FrameLayout {

        private final View mTarget;
        private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mDimPath = new Path();
        private final int[] mTargetLocation = new int[2];
        private final float mHolePadding;
        private final Button mDismissButton;

        ShowcaseOverlay(Context context, SequenceItem item, int screenHeight) {
            super(context);
            mTarget = item.mTarget;
            float density = getResources().getDisplayMetrics().density;
            mHolePadding = 8 * density;
            mDimPaint.setColor(0xE6000000);
            setWillNotDraw(false);
            // Touches stop here instead of reaching the screen under the overlay.
            setClickable(true);

            int padding = Math.round(24 * density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(padding, padding, padding, padding);

            TextView contentText = new TextView(context);
            contentText.setText(item.mContent);
            contentText.setTextColor(Color.WHITE);
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            content.addView(contentText);

            mDismissButton = new Button(context);
            mDismissButton.setText(item.mDismissText);
            content.addView(mDismissButton, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The text goes into the half of the screen that the target is not in.
            mTarget.getLocationInWindow(mTargetLocation);
            boolean targetInUpperHalf = mTargetLocation[1] + mTarget.getHeight() / 2 < screenHeight / 2;
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, targetInUpperHalf ? Gravity.BOTTOM : Gravity.TOP));
        }

        void setOnDismissListener(View.OnClickListener listener) {
            mDismissButton.setOnClickListener(listener);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mTarget.getLocationInWindow(mTargetLocation);
            float centerX = mTargetLocation[0] + mTarget.getWidth() / 2f;
            float centerY = mTargetLocation[1] + mTarget.getHeight() / 2f;
            float radius = Math.max(mTarget.getWidth(), mTarget.getHeight()) / 2f + mHolePadding;
            mDimPath.reset();
            mDimPath.setFillType(Path.FillType.EVEN_ODD);
            mDimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mDimPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            canvas.drawPath(mDimPath, mDimPaint);
        }
    }
}
