// Stand-in for BackgroundLibrary's DrawableCreator (com.noober, JitPack only, no registry serves it): builds a
// GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public enum Shape {
        Rectangle(GradientDrawable.RECTANGLE), Oval(GradientDrawable.OVAL),
        Line(GradientDrawable.LINE), Ring(GradientDrawable.RING);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private float strokeWidth;
        private float sizeWidth = -1;
        private float sizeHeight = -1;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /** The stroke is drawn with the stroke colour, which stays transparent unless set. */
        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSizeWidth(float width) {
            sizeWidth = width;
            return this;
        }

        public Builder setSizeHeight(float height) {
            sizeHeight = height;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (solidColor != null) drawable.setColor(solidColor);
            if (strokeWidth > 0) drawable.setStroke(Math.round(strokeWidth), 0);
            drawable.setSize(Math.round(sizeWidth), Math.round(sizeHeight));
            return drawable;
        }
    }
}
