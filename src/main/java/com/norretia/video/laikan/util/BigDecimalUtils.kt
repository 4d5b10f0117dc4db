package com.norretia.video.laikan.util

import java.math.BigDecimal

object BigDecimalUtils {

    /**
     * double 四舍五入
     *
     * @param d     double数值
     * @param scale 四舍五入的位数
     * @return 四舍五入后的结果
     */
    fun round(d: Double, scale: Int): Double {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        // Going through toString keeps the short decimal form, so 2.675 rounds to 2.68 rather than
        // to the binary value just below it.
        val bd = BigDecimal(d.toString() + "")
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 字符串 的 remainder 求余
     *
     * @param s1    被除数
     * @param s2    除数
     * @param scale 四舍五入的位数
     * @return 四舍五入后的结果
     */
    fun remainder(s1: String, s2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val bd1 = BigDecimal(s1)
        val bd2 = BigDecimal(s2)
        // Rounding is applied after the remainder, so remainder("10", "3", 2) gives "1.00".
        return bd1.remainder(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 字符串 的 sub 减法
     *
     * @param s1    被减数
     * @param s2    减数
     * @param scale 四舍五入的位数
     * @return 四舍五入后的结果
     */
    fun sub(s1: String, s2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val bd1 = BigDecimal(s1)
        val bd2 = BigDecimal(s2)
        return bd1.subtract(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 字符串 的 add 加法
     *
     * @param s1    被加数
     * @param s2    加数
     * @param scale 四舍五入的位数
     * @return 四舍五入后的结果
     */
    fun add(s1: String, s2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val bd1 = BigDecimal(s1)
        val bd2 = BigDecimal(s2)
        return bd1.add(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 字符串 的 div 除法
     *
     * @param s1    被除数
     * @param s2    除数
     * @param scale 四舍五入的位数
     * @return 四舍五入后的结果
     */
    fun div(s1: String, s2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val bd1 = BigDecimal(s1)
        val bd2 = BigDecimal(s2)
        // The scale is passed to divide itself, so repeating results like 1/3 round to "0.33"
        // instead of throwing; a zero divisor still throws.
        return bd1.divide(bd2, scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 字符串 的 mul 乘法
     *
     * @param s1    被乘数
     * @param s2    乘数
     * @param scale 四舍五入的位数
     * @return 四舍五入后的结果
     */
    fun mul(s1: String, s2: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val bd1 = BigDecimal(s1)
        val bd2 = BigDecimal(s2)
        return bd1.multiply(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * 判断数值大小
     *
     * @param num1 第一个数
     * @param num2 第二个数
     * @return num1 是否大于 num2
     */
    fun compare(num1: String, num2: String?): Boolean {
        // The check is strictly greater, and compareTo ignores scale, so "1.0" against "1.00" is
        // false.
        val bd1 = BigDecimal(num1)
        val bd2 = BigDecimal(num2)
        return bd1.compareTo(bd2) > 0
    }

    /**
     * Half-up on the exact string, so "1.005" at scale 2 gives "1.01".
     */
    fun round(s: String, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val bd1 = BigDecimal(s)
        return bd1.setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    fun mul(s1: Int, s2: Int, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        // The product is computed in BigDecimal, so large Int factors do not wrap around.
        val bd1 = BigDecimal(s1.toLong())
        val bd2 = BigDecimal(s2.toLong())
        return bd1.multiply(bd2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    fun div(s1: Int, s2: Int, scale: Int): String {
        require(scale >= 0) { "保留的小数位数必须大于零" }
        val bd1 = BigDecimal(s1.toLong())
        val bd2 = BigDecimal(s2.toLong())
        // Integer inputs still give a decimal result, for example div(1, 3, 2) gives "0.33".
        return bd1.divide(bd2, scale, BigDecimal.ROUND_HALF_UP).toString()
    }
}
