/*
 * Draws text with its own line breaking so that wrapped lines fill the whole content width. At
 * first layout, or the next layout after setMyText, onLayout splits the text at newlines, wraps
 * each paragraph by measured width and records each paragraph's last line. onDraw then draws every
 * character itself, spreading spare width over the gaps of ordinary lines and placing
 * paragraph-final lines by the chosen TextAlign.
 */
package com.dorvadex.coolshow.dishes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlignTextView extends TextView {

	private List<String> lines = new ArrayList<String>();
	/**
	 * Indexes into lines of each paragraph's final line; onDraw draws these without extra
	 * character spacing.
	 */
	private List<Integer> justifiedLines = new ArrayList<Integer>();
	private int contentWidth;
	private float lineHeight;
	private TextAlign align = TextAlign.ALIGN_LEFT;
	/**
	 * True at first, so the first layout wraps the text; cleared after wrapping, so later layout
	 * passes reuse the same lines.
	 */
	private boolean needsLayout = true;

	/** 构造方法 */
	public AlignTextView(Context context) {
		super(context);
		setTextIsSelectable(false);
	}

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextIsSelectable(false);
	}

	private void wrapParagraph(Paint paint, String para) {
		// An empty paragraph becomes a single "\n" line and is not recorded in justifiedLines.
		if (para.length() == 0) {
			lines.add("\n");
		} else {
			StringBuffer line = new StringBuffer("");
			int index = 0;
			int startIndex = 0;
			while (index < para.length()) {
				// Breaks before the character that would push the measured run past contentWidth,
				// and that character starts the next line. Example: with 10 px characters and a
				// contentWidth of 100, a 25-character paragraph gives lines of 10, 10 and 5.
				if (paint.measureText(para.substring(startIndex, index + 1)) > contentWidth) {
					lines.add(line.toString());
					line = new StringBuffer();
					startIndex = index;
				}
				line.append(para.charAt(index));
				index++;
			}
			if (line.length() > 0) {
				lines.add(line.toString());
			}
			// Only the last line of the paragraph is marked.
			justifiedLines.add(lines.size() - 1);
		}
	}

	@Override
	/** 重写onDraw绘制方法，实现文字的排版对齐方式。 */
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		Layout layout = getLayout();
		if (layout != null) {
			contentWidth = getMeasuredWidth(); // 获取控件宽度
			lineHeight = metrics.descent - metrics.ascent; // 文字行高，即上下行间距
			lineHeight = lineHeight * layout.getSpacingMultiplier()
					+ layout.getSpacingAdd(); // 此两值在styles中设置，比如android:lineSpacingExtra等
			float textSize = getTextSize(); // 获取字体大小
			float startY; // 文字排版起点
			if ((getGravity() & 0x1000) == 0) {
				startY = textSize + (lineHeight - textSize) / 2f;
			} else {
				startY = textSize;
			}
			int paddingLeft = getPaddingLeft(); // 获取控件左右内边距
			int paddingRight = getPaddingRight();
			// Recomputed on every draw from the measured width minus both paddings, the same value
			// onLayout wraps against.
			contentWidth = contentWidth - paddingLeft - paddingRight;
			for (int i = 0; i < lines.size(); i++) { // 遍历字符串数组，即从每行开始往下画
				float lineOffsetY = lineHeight * i + startY;
				String lineText = lines.get(i);
				float lineWidth = paint.measureText(lineText);
				float lineStartX = paddingLeft;
				float leftGap = contentWidth - lineWidth; // 文本行剩余宽度
				// Example: a content width of 300 with an 11-character line measuring 280 leaves
				// 20, so each of the 10 gaps gets 2.
				float charSpace = leftGap / (lineText.length() - 1); // 文本行平均字间距
				if (this.justifiedLines.contains(i)) { // 段落最后一行不拉伸字间距
					charSpace = 0; // 按对齐方式决定起点
					if (align == TextAlign.ALIGN_CENTER) {
						lineStartX = lineStartX + leftGap / 2;
					} else if (align == TextAlign.ALIGN_RIGHT) {
						lineStartX = lineStartX + leftGap;
					}
				}
				for (int j = 0; j < lineText.length(); j++) { // 从每行第一个开始画，依次递加字体宽度加上字间距
					// Each character starts after the measured width of the text before it plus j
					// widened gaps.
					float x = j * charSpace
							+ paint.measureText(lineText.substring(0, j));
					canvas.drawText(lineText.substring(j, j + 1), x
							+ lineStartX, lineOffsetY, paint);
				}
			}
		}
	}

	@Override
	/** 布局时按控件宽度重新分行 */
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (needsLayout) {
			contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
			String content = getText().toString();
			TextPaint p = getPaint();
			lines.clear();
			justifiedLines.clear();
			String[] paras = content.split("\\n"); // 换行符仍然识别为回车换行
			for (String para : paras) {
				wrapParagraph(p, para);
			}
			// Changes the height by one line height for each wrapped line beyond the count from
			// TextView's own layout.
			this.setHeight(this.getHeight() + getLineHeight()
					* (lines.size() - getLineCount())); // 按实际行数调整高度
			needsLayout = false;
		}

	}

	/** 更改对齐方式时调用，需要重绘 */
	public void setAlign(TextAlign align) {
		this.align = align;
		// Only redraws: alignment changes where lines start, not how the text wraps.
		invalidate();
	}

	/**
	 * 设置文本，并在下次布局时重新分行
	 */
	public void setMyText(String content) {
		// Set before setText, so the layout pass that follows wraps the new text.
		needsLayout = true;
		this.setText(content);
	}

	/** Where the lines of the text sit. */
	public enum TextAlign {
		ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
	}
}
