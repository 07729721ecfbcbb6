/*
 * Clips the image to a rounded rectangle whose four corners can each have their own radius, and
 * can draw a border along that same outline. The constructor reads the radii, stroke width and
 * colour from XML attributes once, then builds the radii array and the stroke paint. onDraw
 * rebuilds the path from the current size on each draw. It clips the canvas to that path before
 * the image is drawn, then strokes the path on top.
 */
package com.torbedor.shortplay.playstore.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torbedor.shortplay.playstore.R

class RoundImageView : AppCompatImageView {

    var round = 0f
    var roundLeftTop = 0f
    var roundRightTop = 0f
    lateinit var radii: FloatArray
    var strokeWidth = 0f
    var strokeColor = 0
    lateinit var paint: Paint
    lateinit var path:Path
    lateinit var rectF: RectF
    lateinit var innerRectF: RectF
    var roundLeftBottom = 0f
    var roundRightBottom = 0f

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        // Each attribute is read at its index in R.styleable.RoundImageView.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView)
        // A corner value of 0 means it was not set, and the checks below replace it with round;
        // for example, round=12 and roundLeftTop=4 give corners of 4, 12, 12 and 12.
        round = array.getDimensionPixelSize(R.styleable.RoundImageView_round, 0).toFloat()
        roundLeftTop = array.getDimensionPixelSize(R.styleable.RoundImageView_roundLeftTop, 0).toFloat()
        roundRightTop = array.getDimensionPixelSize(R.styleable.RoundImageView_roundRightTop, 0).toFloat()
        roundLeftBottom = array.getDimensionPixelSize(R.styleable.RoundImageView_roundLeftBottom, 0).toFloat()
        roundRightBottom = array.getDimensionPixelSize(R.styleable.RoundImageView_roundRightBottom, 0).toFloat()
        strokeWidth = array.getDimensionPixelSize(R.styleable.RoundImageView_strokeWidth, 0).toFloat()
        // The colour falls back to white when the attribute is absent, but the border is drawn
        // only when strokeWidth is above 0.
        strokeColor = array.getColor(R.styleable.RoundImageView_strokeColor, Color.WHITE)
        array.recycle()
        if (roundLeftTop == 0f) {
            roundLeftTop = round
        }
        if (roundRightTop == 0f) {
            roundRightTop = round
        }
        if (roundLeftBottom == 0f) {
            roundLeftBottom = round
        }
        if (roundRightBottom == 0f) {
            roundRightBottom = round
        }
        // Path radii go clockwise: top-left, top-right, bottom-right, bottom-left
        radii = floatArrayOf(
                roundLeftTop, roundLeftTop, roundRightTop, roundRightTop,
                roundRightBottom, roundRightBottom, roundLeftBottom, roundLeftBottom
        )
        // The stroke is centred on the path edge, and the canvas is already clipped to that path,
        // so only the inner half of strokeWidth shows.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        path = Path()
        rectF = RectF()
        innerRectF = RectF()
    }

    override fun onDraw(canvas: Canvas?) {
        // The path is rebuilt from width and height on each draw, so it follows any size change.
        path.reset()
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas?.clipPath(path)
        super.onDraw(canvas)
        // The border is drawn after the image so it sits on top, along the same rounded path.
        if (strokeWidth > 0 && canvas != null) {
            canvas.drawPath(path, paint)
        }
    }
}
