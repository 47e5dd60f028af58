/*
 * Paints an optional Drawable on top of a LinearLayoutCompat's children. The constructor reads
 * gravity, the drawable and the padding flag from XML attributes, and setForeground attaches the
 * drawable and turns drawing on or off. onLayout and onSizeChanged only mark the bounds dirty;
 * draw recomputes them with Gravity.apply before painting. State, hotspot and jump-to-state calls
 * are passed on to the drawable so it reacts like the view's own background.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * Null means no overlay; setForeground then marks the view willNotDraw, and draw skips the
     * painting step.
     */
    private Drawable foreground;
    /**
     * Reused by draw for the area the overlay may cover, so no Rect is allocated per frame.
     */
    private final Rect selfBounds;
    private final Rect overlayBounds;
    private int foregroundGravity;

    protected boolean foregroundInsidePadding;
    /**
     * Dirty flag: set by layout or size changes, and cleared by draw once the bounds are
     * recomputed.
     */
    boolean foregroundBoundsChanged = false;

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.selfBounds = new Rect();
        this.overlayBounds = new Rect();
        // By default the foreground stretches over the whole area.
        this.foregroundGravity = Gravity.FILL;
        this.foregroundInsidePadding = true;
        // Attributes come from the ForegroundLinearLayout styleable; the array must be recycled
        // after the last read.
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        this.foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            // setForeground runs before foregroundInsidePadding is read, which works because that
            // flag is only used in draw.
            setForeground(d);
        }

        this.foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        a.recycle();
    }

    @TargetApi(21)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (this.foreground != null) {
            this.foreground.setHotspot(x, y);
        }

    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(this.getDrawableState());
        }

    }

    protected boolean verifyDrawable(Drawable who) {
        // Claiming the foreground here lets its invalidateSelf calls and scheduled animation
        // frames reach this view.
        return super.verifyDrawable(who) || who == this.foreground;
    }

    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }

    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR keeps a pending true from an earlier pass until draw consumes it, even if this layout
        // pass reports no change.
        this.foregroundBoundsChanged |= changed;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.foregroundBoundsChanged = true;
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.foreground != null) {
            Drawable foreground = this.foreground;
            // Example: a 200x100 view with 10px padding on every side gets selfBounds
            // (0,0,200,100) when foregroundInsidePadding is true and (10,10,190,90) when it is
            // false; with FILL gravity the overlay then takes that whole rect.
            if (this.foregroundBoundsChanged) {
                this.foregroundBoundsChanged = false;
                Rect selfBounds = this.selfBounds;
                Rect overlayBounds = this.overlayBounds;
                int w = this.getRight() - this.getLeft();
                int h = this.getBottom() - this.getTop();
                if (this.foregroundInsidePadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom());
                }

                Gravity.apply(this.foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            // Drawn after super.draw so it sits above every child.
            foreground.draw(canvas);
        }

    }

    public Drawable getForeground() {
        return this.foreground;
    }

    public void setForeground(Drawable drawable) {
        // Passing the current drawable again is a no-op, with no relayout or redraw.
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                // The old drawable is detached and its pending callbacks are cancelled, so it can
                // no longer invalidate this view.
                this.foreground.setCallback(null);
                this.unscheduleDrawable(this.foreground);
            }

            this.foreground = drawable;
            if (drawable != null) {
                // ViewGroups skip draw by default; clearing willNotDraw makes draw run so the
                // overlay gets painted.
                this.setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(this.getDrawableState());
                }

                if (this.foregroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                this.setWillNotDraw(true);
            }

            this.requestLayout();
            this.invalidate();
        }
    }

    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    public void setForegroundGravity(int foregroundGravity) {
        // The comparison happens before normalizing, so a value that differs only by the implied
        // START or TOP still counts as a change.
        if (this.foregroundGravity != foregroundGravity) {
            // A missing side becomes START or TOP, so 0 is stored as START | TOP.
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & foregroundGravity) == 0) {
                foregroundGravity |= Gravity.START;
            }

            if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.TOP;
            }

            this.foregroundGravity = foregroundGravity;
            if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
                Rect padding = new Rect();
                this.foreground.getPadding(padding);
            }

            this.requestLayout();
        }

    }
}
