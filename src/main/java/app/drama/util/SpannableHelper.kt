/*
 * Builds styled text for TextViews by joining pieces into a SpannableStringBuilder and attaching
 * span ranges computed from the piece lengths. buildPriceText and buildSpannedText both join left,
 * price and right and give each piece its own TextAppearanceSpan for size, weight and color; only
 * buildPriceText uses a larger size for the price piece. applyWithdrawText instead formats a
 * template, finds the amount in the result by search, colors it white and assigns the text to the
 * given TextView. No state is kept between calls, and each call resolves sizes and colors from the
 * passed Context.
 */
package app.drama.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.widget.TextView
import com.norretia.video.laikan.R

/*
 * SpannableString构建工具，负责创建和管理带格式的文本跨度
 * 提供顶层函数来构建不同样式的文本，如金额、提现文本等
 */

object SpannableHelper {

/**
 * 构建价格文本的SpannableStringBuilder，使用三种不同的样式组合构建一个完整的文本
 * 适用于金额显示等复杂文本格式场景
 *
 * @param context 上下文环境，用于获取资源
 * @param left 第一段文本内容
 * @param price 第二段文本内容，通常是金额数字
 * @param right 第三段文本内容
 * @return 构建好的SpannableStringBuilder对象，可直接用于TextView显示
 */
fun buildPriceText(
    context: Context,
    left: String,
    price: String,
    right: String
): SpannableStringBuilder {
    // All pieces are appended before any span is set, so every range below is an offset into the
    // final joined text.
    val spannableStringBuilder = SpannableStringBuilder()

    // 添加三段文本到SpannableStringBuilder
    spannableStringBuilder.append(left)
    spannableStringBuilder.append(price)
    spannableStringBuilder.append(right)

    // 计算文本尺寸，将dp单位转换为px
    val sixteenPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21f, context.resources.displayMetrics)
    // Both sizes are scaled by the current display density, and toInt() later truncates them; at
    // density 2.75, 21dp gives 57.75, used as 57px, and 33dp gives 90.75, used as 90px.
    val twenty8Px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33f, context.resources.displayMetrics)

    // 给第一段文本设置样式：加粗、中号字体
    val spanStyle1 = TextAppearanceSpan(
        null,
        Typeface.BOLD,
        sixteenPx.toInt(),
        ColorStateList.valueOf(context.resources.getColor(R.color.color_3c3c3c)),
        null
    )
    // With left "Pay " (length 4), price "9.9" (length 3) and right " now" (length 4), the ranges
    // are [0,4), [4,7) and [7,11); an empty piece gets an empty range.
    spannableStringBuilder.setSpan(spanStyle1, 0, left.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // 给第二段文本（金额）设置样式：加粗、大号字体
    val spanStyle2 = TextAppearanceSpan(
        null,
        Typeface.BOLD,
        twenty8Px.toInt(),
        ColorStateList.valueOf(context.resources.getColor(R.color.red_ff174E)),
        null
    )
    spannableStringBuilder.setSpan(
        spanStyle2,
        left.length,
        left.length + price.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 给第三段文本设置样式：无加粗、中号字体
    val spanStyle3 = TextAppearanceSpan(
        null,
        Typeface.NORMAL,
        sixteenPx.toInt(),
        ColorStateList.valueOf(context.resources.getColor(R.color.color_3c3c3c)),
        null
    )
    // Counting back from the end gives the same start as left.length + price.length, because right
    // is the last piece appended.
    spannableStringBuilder.setSpan(
        spanStyle3,
        spannableStringBuilder.length - right.length,
        spannableStringBuilder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableStringBuilder
}

/**
 * 格式化提现文本
 *
 * @param context 上下文，用于获取资源
 * @param actualText 原始文本模板（包含占位符）
 * @param textView 要设置文本的TextView
 * @param userName 第一个格式化参数，用户名
 * @param withdrawAmount 第二个格式化参数，提现金额
 */
fun applyWithdrawText(
    context: Context, actualText: String, textView: TextView,
    userName: String, withdrawAmount: String
) {
    // 格式化文本，替换占位符
    val formattedText = String.format(actualText, userName, withdrawAmount)

    // 获取提现金额在格式化后文本中的位置，用于设置样式
    val start = formattedText.indexOf(withdrawAmount)
    // indexOf returns the first match, so if userName contains the amount text, the span lands
    // inside the name; "%s withdrew %s" with "Amy" and "50" yields "Amy withdrew 50", with start
    // 13 and end 15.
    val end = start + withdrawAmount.length

    // 创建白色颜色跨度，用于高亮显示提现金额
    val whiteSpan = ForegroundColorSpan(context.resources.getColor(R.color.white, null))
    val spannableStringBuilder = SpannableStringBuilder(formattedText)

    // 应用样式并设置文本，Spannable.SPAN_INCLUSIVE_INCLUSIVE表示包含起始位置和结束位置
    spannableStringBuilder.setSpan(whiteSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    // Assigning replaces whatever text the TextView held; unlike the two builders, this method
    // returns nothing.
    textView.text = spannableStringBuilder
}

/**
 * 构建SpannableStringBuilder，三段文本使用相同字号、不同样式组合构建一个完整的文本
 *
 * @param context 上下文环境，用于获取资源
 * @param left 第一段文本内容
 * @param price 第二段文本内容，通常是金额
 * @param right 第三段文本内容
 * @return 构建好的SpannableStringBuilder对象
 */
fun buildSpannedText(
    context: Context,
    left: String,
    price: String,
    right: String
): SpannableStringBuilder {
    // The layout matches buildPriceText, but all three pieces share the single 21dp size, so only
    // weight and color set the price apart.
    val spannableStringBuilder = SpannableStringBuilder()

    // 添加三段文本到SpannableStringBuilder
    spannableStringBuilder.append(left)
    spannableStringBuilder.append(price)
    spannableStringBuilder.append(right)

    // 计算文本尺寸，将dp单位转换为px
    val sixteenPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21f, context.resources.displayMetrics)

    // 给第一段文本设置样式：加粗、中号字体
    val spanStyle1 = TextAppearanceSpan(
        null,
        Typeface.BOLD,
        sixteenPx.toInt(),
        ColorStateList.valueOf(context.resources.getColor(R.color.color_3c3c3c)),
        null
    )
    spannableStringBuilder.setSpan(spanStyle1, 0, left.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // 给第二段文本设置样式：加粗、中号字体
    val spanStyle2 = TextAppearanceSpan(
        null,
        Typeface.BOLD,
        sixteenPx.toInt(),
        ColorStateList.valueOf(context.resources.getColor(R.color.red_ff174E)),
        null
    )
    spannableStringBuilder.setSpan(
        spanStyle2, left.length, left.length + price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 给第三段文本设置样式：无加粗、中号字体
    val spanStyle3 = TextAppearanceSpan(
        null,
        Typeface.NORMAL,
        sixteenPx.toInt(),
        ColorStateList.valueOf(context.resources.getColor(R.color.color_3c3c3c)),
        null
    )
    // As in buildPriceText, the third range starts exactly where the price range ends.
    spannableStringBuilder.setSpan(
        spanStyle3, spannableStringBuilder.length - right.length, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableStringBuilder
}
}
