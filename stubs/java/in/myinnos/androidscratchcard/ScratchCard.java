// Stand-in for the scratch card view: a grey cover over a coarse grid of cells that the finger
// scratches off; after each touch move the listener hears the share of cells scratched (0 to 1).
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {
    public interface OnScratchListener {
        void onScratch(ScratchCard card, float share);
    }

    private static final int CELLS = 20;
    private final boolean[][] scratched = new boolean[CELLS][CELLS];
    private final Paint paint = new Paint();
    private int scratchedCount;
    private OnScratchListener listener;

    public ScratchCard(Context context) {
        super(context);
    }

    /**
     * Attributes reach only View here, so the cover is always grey cells and the scratch radius is
     * a tenth of the larger side, while the library takes its cover drawable and scratch width
     * from its scratchDrawable and scratchWidth attributes.
     */
    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scratchAt(event.getX(), event.getY());
            invalidate();
            if (listener != null) {
                listener.onScratch(this, scratchedCount / (float) (CELLS * CELLS));
            }
        }
        return true;
    }

    // Marks the cells whose centres lie within a finger's radius of (x, y).
    private void scratchAt(float x, float y) {
        float cw = getWidth() / (float) CELLS;
        float ch = getHeight() / (float) CELLS;
        float radius = Math.max(getWidth(), getHeight()) / 10f;
        for (int i = 0; i < CELLS; i++) {
            for (int j = 0; j < CELLS; j++) {
                float dx = (i + 0.5f) * cw - x;
                float dy = (j + 0.5f) * ch - y;
                if (!scratched[i][j] && dx * dx + dy * dy <= radius * radius) {
                    scratched[i][j] = true;
                    scratchedCount++;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) CELLS;
        float ch = getHeight() / (float) CELLS;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < CELLS; i++) {
            for (int j = 0; j < CELLS; j++) {
                if (!scratched[i][j]) {
                    canvas.drawRect(i * cw, j * ch, (i + 1) * cw, (j + 1) * ch, paint);
                }
            }
        }
    }
}
